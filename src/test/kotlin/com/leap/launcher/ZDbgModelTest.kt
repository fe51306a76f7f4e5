package com.leap.launcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.pm.LauncherApps
import android.os.Process
@RunWith(RobolectricTestRunner::class)
class ZDbgModelTest {
    @Test fun dbg() {
        Device.installDefaultApps()
        val la = Device.context.getSystemService(LauncherApps::class.java)!!
        println("DBG1 " + la.getActivityList(null, Process.myUserHandle()).map { it.label.toString() + "|" + it.activityInfo.nonLocalizedLabel })
        val a = Device.start().get()
        Device.settle { a.viewModel.apps.value.size == 3 }
        println("DBG2 " + a.viewModel.apps.value.map { it.label })
    }
}
