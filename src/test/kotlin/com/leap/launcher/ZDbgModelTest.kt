package com.leap.launcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.pm.LauncherApps
import android.os.Process
import org.robolectric.annotation.GraphicsMode
@RunWith(RobolectricTestRunner::class)
class ZDbgModelTest {
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun dbg() {
        Device.installDefaultApps()
        val la = Device.context.getSystemService(LauncherApps::class.java)!!
        println("DBG1 " + la.getActivityList(null, Process.myUserHandle()).map { it.label.toString() + "|" + it.activityInfo.nonLocalizedLabel })
    }
    @Test @GraphicsMode(GraphicsMode.Mode.LEGACY) fun dbg2() {
        Device.installDefaultApps()
        val la = Device.context.getSystemService(LauncherApps::class.java)!!
        println("DBG2 " + la.getActivityList(null, Process.myUserHandle()).map { it.label.toString() + "|" + it.activityInfo.nonLocalizedLabel })
    }
}
