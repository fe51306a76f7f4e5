/*
 * Covers the drawer's search field, ranking, launching, web-search fallbacks and calculator. Each
 * test opens the drawer through a real swipe of MotionEvents on the decor view, and reads the
 * screen through LauncherUi and the Compose semantics tree. swipeUp clears the recorded activity
 * starts after the drawer appears, so every nextStartedActivity in a test comes from the drawer.
 * The controller is kept so that close() can shut the activity down after every test.
 */
package com.leap.launcher

import android.app.SearchManager
import android.content.ClipboardManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.action.ActivityCallback
import app.action.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app drawer, opened from Home by the swipe-up gesture (its default action OPEN_DRAWER). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // with legacy graphics the labels read as package names
class DrawerTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var ui: LauncherUi
    /**
     * Robolectric's shadow of the application records the activities started, in order.
     */
    private val shadowApp get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Starts on Home with apps installed past the guide, runs [before] (a settings callback) and swipes up. */
    private fun openDrawer(before: () -> Unit = {}) {
        // The controller is kept so that close() can tear this activity down.
        controller = Device.startPastGuide()
        activity = controller.get()
        ui = LauncherUi(activity)
        // before runs on Home ahead of the swipe, so a setting it changes is already in effect
        // when the drawer opens.
        before()
        swipeUp()
    }

    /** A finger drag upward in Home's bottom gesture zone. */
    private fun swipeUp() {
        val root = activity.window.decorView
        val x = root.width / 2f
        // Starts 90dp above the bottom edge; the six moves of 60px then travel 360px upward, 16ms
        // apart in event time.
        var y = root.height - 90 * root.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) = root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..6) { y -= 60f; send(MotionEvent.ACTION_MOVE, i) }
        send(MotionEvent.ACTION_UP, 7)
        assertTrue(ui.waitFor("Type to search..."))
        // Starts recorded before the drawer opened are dropped, so later checks see only what the
        // drawer itself starts.
        shadowApp.clearNextStartedActivities()
    }

    /**
     * Compose keeps the first test's Choreographer; a frame still pending when the sandbox resets would never run
     * and would stop every later composition, so the activity is closed and the looper run out first.
     */
    @After
    fun close() {
        controller.pause().stop().destroy()
        Device.idle()
    }

    private fun searchField(): SemanticsNode {
        // Walks the view tree depth first to the first Compose root, which owns the semantics
        // tree.
        fun find(v: View): ViewRootForTest? = if (v is ViewRootForTest) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The unmerged tree is flattened, and the first node with editable text is taken as the
        // search field.
        return find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
    }

    @Test
    fun openingTheDrawerListsTheVisibleAppsWithoutFocusingTheField() {
        openDrawer()
        assertEquals(Screen.AppDrawer, activity.screen.value)
        assertTrue(ui.texts().toString(), ui.texts().containsAll(listOf("Camera", "Mail", "Zebra Notes")))
        // Letting 300ms pass first means a late focus request would have landed before the check.
        Device.settle(300)
        assertFalse(searchField().config.getOrNull(SemanticsProperties.Focused) == true)
    }

    @Test
    fun withAutoOpenKeyboardTheFieldTakesFocus() {
        // ActivityCallback kind 8 is given true, and waiting for autoOpenKeyboard ensures the
        // setting holds before the swipe.
        openDrawer { ActivityCallback(activity, 8).invoke(true); Device.settle { activity.viewModel.settings.value.autoOpenKeyboard } }
        assertTrue(Device.settle(1000) { searchField().config.getOrNull(SemanticsProperties.Focused) == true })
    }

    @Test
    fun typingFiltersAndRanksAndTheClearButtonEmptiesTheQuery() {
        openDrawer()
        ui.type("ma")
        val texts = ui.texts()
        // Both Mail and Camera contain "ma", but Mail starts with it and must come first; Zebra
        // Notes does not contain it and is filtered out.
        assertTrue(texts.toString(), texts.indexOf("Mail") in 0 until texts.indexOf("Camera"))
        assertFalse(texts.toString(), "Zebra Notes" in texts)
        ui.click("\u2715")
        assertEquals("", activity.viewModel.query.value)
        assertTrue(ui.texts().containsAll(listOf("Type to search...", "Camera", "Mail", "Zebra Notes")))
    }

    @Test
    fun searchActionLaunchesTheFirstResultOrSearchesTheWeb() {
        openDrawer()
        ui.type("m") // Mail ranks above Camera
        ui.imeAction()
        // The result of the wait is not asserted; it only gives the launch time to happen.
        Device.settle(1000) { activity.screen.value == Screen.Home }
        assertEquals("com.example.mail", shadowApp.nextStartedActivity.component?.packageName)

        // Launching returned to Home, so the drawer is opened again, which also clears the queued
        // starts.
        swipeUp()
        ui.type("qqq")
        ui.imeAction()
        // "qqq" matches no app, so the search action falls back to a web search that carries the
        // query.
        val web = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_WEB_SEARCH, web.action)
        assertEquals("qqq", web.getStringExtra(SearchManager.QUERY))
    }

    @Test
    fun tappingAnAppLaunchesCountsClearsAndGoesHome() {
        openDrawer()
        ui.type("ma")
        ui.click("Mail")
        assertTrue(Device.settle(2000) { activity.screen.value == Screen.Home })
        val started = shadowApp.nextStartedActivity
        assertEquals("com.example.mail", started.component?.packageName)
        assertEquals("", activity.viewModel.query.value)
        // The launch counts hold exactly one entry, with a count of 1.
        assertTrue(Device.settle { activity.viewModel.launchCounts.value.values.singleOrNull() == 1 })
    }

    @Test
    fun longPressingAnAppOpensItsActionSheet() {
        openDrawer()
        ui.longClick("Camera")
        assertEquals("com.example.camera", activity.viewModel.selected.value?.packageName)
        assertTrue(ui.waitFor("App Info") && ui.has("Hide from Drawer"))
    }

    @Test
    fun calculatorShowsAndCopiesTheResultOnlyWhenOn() {
        openDrawer()
        ui.type("12*3")
        assertTrue(ui.waitFor("36"))
        // This glyph is the copy button beside the result.
        ui.click("\u29C9")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("36", clipboard!!.primaryClip?.getItemAt(0)?.text?.toString())

        // ActivityCallback kind 20 is given false; the wait confirms that the calculator setting
        // is off.
        ActivityCallback(activity, 20).invoke(false)
        assertTrue(Device.settle { !activity.viewModel.settings.value.enableDrawerCalculator })
        // The extra 300ms gives the drawer time to recompose before checking that the result is
        // gone.
        Device.settle(300)
        assertFalse(ui.texts().toString(), ui.has("36"))
    }

    @Test
    fun searchChipsAndNoResultRowsStartTheirIntentsWithTheQuery() {
        openDrawer()
        // "qq x" matches no app, so the no-result rows appear.
        ui.type("qq x")
        assertTrue(ui.has("No apps found. Search in:"))
        val expected = listOf("Web" to Intent.ACTION_WEB_SEARCH, "Play Store" to Intent.ACTION_VIEW, "Contacts" to Intent.ACTION_SEARCH,
            "Files" to Intent.ACTION_GET_CONTENT)
        val rows = listOf("Google / Web Search", "Google Play Store", "Contacts & People", "Files & Documents")
        // Each search chip and the no-result row at the same index are clicked in turn, and both
        // must start the same action carrying the query.
        for ((i, pair) in expected.withIndex()) for (label in listOf(pair.first, rows[i])) {
            ui.click(label)
            val intent = shadowApp.nextStartedActivity
            assertEquals(label, pair.second, intent.action)
            // The query travels either as SearchManager.QUERY or, for VIEW intents, as the q
            // parameter of the data URI.
            val query = intent.getStringExtra(SearchManager.QUERY) ?: intent.data?.getQueryParameter("q")
            assertEquals(label, "qq x", query)
        }
    }
}
