package com.leap.launcher

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ZzDebugTest {
    @Test
    fun dbg() {
        Device.installDefaultApps()
        val activity = Device.start().get()
        val ui = LauncherUi(activity)
        println("DBG1 " + ui.texts())
        println("DBG1b " + activity.viewModel.apps.value)
        ui.click("Got It \u2022 Start Exploring")
        Device.settle(1000)
        println("DBG2 " + ui.texts())
        println("DBG2b " + activity.viewModel.apps.value)
    }
}
