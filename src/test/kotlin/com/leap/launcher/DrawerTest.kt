package com.leap.launcher

import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 7: the app drawer, opened from Home by the swipe-up gesture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DrawerTest {
    private lateinit var activity: MainActivity
    private lateinit var ui: LauncherUi

    /** Starts on Home with apps installed, dismisses the guide and swipes up in the bottom gesture zone. */
    private fun openDrawer() {
        Device.installDefaultApps()
        activity = Device.start().get()
        ui = LauncherUi(activity)
        ui.waitFor("Got It \u2022 Start Exploring")
        ui.click("Got It \u2022 Start Exploring")
        val root = activity.window.decorView
        fun find(v: android.view.View): androidx.compose.ui.platform.ViewRootForTest? = if (v is androidx.compose.ui.platform.ViewRootForTest) v else if (v is android.view.ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        fun dump(n: androidx.compose.ui.semantics.SemanticsNode, d: String) { println(d + n.boundsInRoot + " " + n.config.toString().take(100)); n.children.forEach { dump(it, d + "  ") } }
        dump(find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode, "H")
        println("rootsize ${root.width} ${root.height} ${(find(root) as android.view.View).width} ${(find(root) as android.view.View).height} ${(find(root) as android.view.View).isLayoutRequested}")
        val x = root.width / 2f
        var y = root.height - 90 * root.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) = root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..6) { y -= 60f; send(MotionEvent.ACTION_MOVE, i) }
        send(MotionEvent.ACTION_UP, 7)
        Device.settle(600)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    @Test
    fun openingTheDrawerListsTheVisibleApps() {
        openDrawer()
        fun find(v: android.view.View): androidx.compose.ui.platform.ViewRootForTest? = if (v is androidx.compose.ui.platform.ViewRootForTest) v else if (v is android.view.ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        fun dump(n: androidx.compose.ui.semantics.SemanticsNode, d: String) { println(d + n.boundsInRoot + " " + n.config); n.children.forEach { dump(it, d + "  ") } }
        dump(find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode, "")
        println("Drawer texts: ${ui.texts()} screen=${activity.screen.value} results=${activity.viewModel.searchResults.value}")
        assertTrue(ui.texts().toString(), ui.has("Type to search...") && ui.has("Camera") && ui.has("Mail") && ui.has("Zebra Notes"))
    }
}
