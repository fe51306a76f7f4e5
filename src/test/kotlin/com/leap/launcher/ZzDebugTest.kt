package com.leap.launcher

import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ZzDebugTest {
    fun dbg(n: String) {
        Device.installDefaultApps()
        val activity = Device.start().get()
        val ui = LauncherUi(activity)
        println("DBG1$n " + ui.texts())
        repeat(20) { androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications(); Device.idle() }
        println("DBG1c$n " + ui.texts())
        println("DBG1b$n " + activity.viewModel.apps.value.size + " " + activity.viewModel.settings.value)
        ui.click("Got It \u2022 Start Exploring")
        Device.settle(1000)
    }
    @Test fun a() = dbg("a")
    @Test fun b() = dbg("b")
}
