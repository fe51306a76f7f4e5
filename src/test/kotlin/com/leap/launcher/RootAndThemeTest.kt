/*
 * Tests MainActivity's root composition under Robolectric with native graphics on a fixed 411×891
 * dp screen: the stored theme, colours and bar icons per theme, blur behind, screen switching,
 * back, the first-run guide and status bar visibility. Each test starts the activity through
 * Device, drives it with ActivityAction and ActivityCallback objects built from a numeric kind or
 * by clicking texts through LauncherUi, and waits with Device.settle for stored settings or texts
 * before asserting. Colours are read by drawing the decor view into a bitmap, and window state
 * from its attributes, flags and insets controller. A global snapshot write observer is registered
 * before each test and disposed after it, so state writes reach the composition.
 */
package com.leap.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.WindowInsets
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import android.view.WindowManager
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.datastore.preferences.core.edit
import app.action.ActivityAction
import app.action.ActivityCallback
import app.action.Screen
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import kotlinx.coroutines.runBlocking
import launcher.model.ComposableSlot
import launcher.model.LauncherSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** MainActivity's root composition, its theme, screens, back, first-run guide and window bars. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RootAndThemeTest {
    private val gotIt = Device.GOT_IT

    // Compose's global snapshot manager starts once per JVM and stops with the first test's looper; this does its job again.
    private var applier: ObserverHandle? = null

    /**
     * Before each test, every global snapshot write posts sendApplyNotifications to the main
     * looper, so writes made outside composition, such as stored settings or screen changes, are
     * applied and recomposed when Device.idle runs the looper.
     */
    @Before
    fun applySnapshotWrites() {
        applier = Snapshot.registerGlobalWriteObserver { Handler(Looper.getMainLooper()).post { Snapshot.sendApplyNotifications() } }
    }

    /**
     * Without disposing the handle, each test would leave one more observer posting to the main
     * looper.
     */
    @After
    fun stopApplying() { applier?.dispose() }

    /** The colour drawn at the window's top right corner, where only the theme's background gradient lies. */
    private fun topColour(activity: MainActivity): Int {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // x = width - 2 and y = 1 sample the top row just inside the right edge; on a view 1080
        // pixels wide that is pixel (1078, 1).
        return bitmap.getPixel(view.width - 2, 1)
    }

    /** Same colour within 2 per channel (the gradient's first row is interpolated). */
    private fun assertColour(message: String, expected: Long, actual: Int) =
        assertTrue("$message: ${Integer.toHexString(actual)}", (0 until 32 step 8).all { Math.abs((expected.toInt() shr it and 255) - (actual shr it and 255)) <= 2 })

    private fun bars(activity: MainActivity) = WindowCompat.getInsetsController(activity.window, activity.window.decorView)

    /**
     * Infix calls bind tighter than != in Kotlin, so this reads (flags and flag) != 0.
     */
    private fun hasFlag(activity: MainActivity, flag: Int) = activity.window.attributes.flags and flag != 0

    /** Runs a settings callback and waits until the stored settings satisfy [done]. */
    private fun store(activity: MainActivity, kind: Int, value: Any?, done: (LauncherSettings) -> Boolean) {
        // The kind number picks which setting the callback changes, as the [done] check on the
        // stored settings shows.
        ActivityCallback(activity, kind)(value)
        // The result is ignored: if [done] never holds within 5 s, the caller's next assertion
        // fails. The extra 300 ms then lets the window and the drawn content catch up with the
        // stored value.
        Device.settle { done(activity.viewModel.settings.value) }
        Device.settle(300)
    }

    @Test
    fun opensOnHomeInTheStoredTheme() {
        // The theme is written straight into the DataStore and the start keeps settings, so
        // start() does not clear it again; the test then waits until the view model has loaded it.
        runBlocking { Device.context.dataStore.edit { it.clear(); it[PreferenceKeys.themeMode] = ComposableSlot.MINIMAL_LIGHT.name } }
        val activity = Device.start(keepSettings = true).get()
        Device.settle { activity.viewModel.settings.value.themeMode == ComposableSlot.MINIMAL_LIGHT }
        Device.settle(300)
        assertEquals(Screen.Home, activity.screen.value)
        assertTrue(LauncherUi(activity).texts().toString(), LauncherUi(activity).hasPart("Weather"))
        assertColour("light gradient", 0xFFF3F4F6, topColour(activity))
    }

    @Test
    fun eachThemeModeHasItsOwnColoursAndBarIcons() {
        val activity = Device.start().get()
        // toArgb gives a signed Int; masking its Long with 0xFFFFFFFF keeps the 32 colour bits
        // positive like the other Long literals, and assertColour turns them back with toInt().
        val dynamicLight = dynamicLightColorScheme(activity).background.toArgb().toLong() and 0xFFFFFFFF
        // mode -> top colour, light bar icons, wallpaper shown behind the window
        val expected = listOf(
            Triple(ComposableSlot.AMOLED_BLACK, 0xFF0C101E, false),
            Triple(ComposableSlot.CHARCOAL_DARK, 0xFF0F1115, false),
            Triple(ComposableSlot.MINIMAL_LIGHT, 0xFFF3F4F6, true),
            Triple(ComposableSlot.DYNAMIC_SYSTEM, dynamicLight, true),
            // 0x25 black drawn twice (root box and Home) over the shown wallpaper
            Triple(ComposableSlot.DEVICE_WALLPAPER, 0x45000000L, false),
        )
        // All modes are stored in turn on one activity through callback kind 12, so each check
        // also covers switching away from the previous mode.
        for ((mode, colour, light) in expected) {
            store(activity, 12, mode) { it.themeMode == mode }
            assertColour("$mode", colour, topColour(activity))
            assertEquals("$mode status icons", light, bars(activity).isAppearanceLightStatusBars)
            assertEquals("$mode navigation icons", light, bars(activity).isAppearanceLightNavigationBars)
            assertEquals("$mode wallpaper", mode == ComposableSlot.DEVICE_WALLPAPER, hasFlag(activity, WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER))
        }
    }

    @Test
    fun blurBehindFollowsTheRadiusOnlyUnderTheWallpaperTheme() {
        val activity = Device.start().get()
        // start() empties the store, so this runs under the default theme, which the settings test
        // shows as Device Wallpaper.
        store(activity, 23, 30) { it.wallpaperBlurRadius == 30 }
        assertTrue(hasFlag(activity, WindowManager.LayoutParams.FLAG_BLUR_BEHIND))
        assertEquals(30, activity.window.attributes.blurBehindRadius)
        store(activity, 12, ComposableSlot.CHARCOAL_DARK) { it.themeMode == ComposableSlot.CHARCOAL_DARK }
        assertFalse(hasFlag(activity, WindowManager.LayoutParams.FLAG_BLUR_BEHIND))
        assertEquals(0, activity.window.attributes.blurBehindRadius)
    }

    @Test
    fun screenActionsSwitchBetweenHomeDrawerAndSettings() {
        val activity = Device.start().get()
        val ui = LauncherUi(activity)
        ActivityAction(activity, 2)() // Home's onOpenDrawer
        assertTrue(ui.waitFor("Type to search..."))
        assertFalse(ui.hasPart("Weather"))
        ActivityAction(activity, 3)() // Settings' onCloseSettings, here from the drawer
        assertTrue(Device.settle { ui.hasPart("Weather") && !ui.has("Type to search...") })
        ActivityAction(activity, 1)() // Home's onOpenSettings
        assertTrue(ui.waitFor("Done"))
        assertEquals(Screen.Settings, activity.screen.value)
    }

    @Test
    fun backFromDrawerOrSettingsReturnsHome() {
        // The guide is dismissed first because, as the guide test below shows, back closes the
        // guide before it reaches the screen.
        val activity = Device.startPastGuide().get()
        val ui = LauncherUi(activity)
        ActivityAction(activity, 2)()
        ActivityCallback(activity, 14)("ma") // the drawer's search field
        Device.settle(300)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(Device.settle { ui.hasPart("Weather") && !ui.has("Type to search...") })
        // Leaving the drawer with back also empties the query typed through callback 14.
        assertEquals("", activity.viewModel.query.value)
        ActivityAction(activity, 1)()
        assertTrue(ui.waitFor("Done"))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(Device.settle { ui.hasPart("Weather") && !ui.has("Done") })
        // Back on Settings returns to Home instead of finishing the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun firstRunGuideShowsUntilGotItAndStaysHidden() {
        Device.installDefaultApps()
        val first = Device.start()
        val ui = LauncherUi(first.get())
        assertTrue(ui.waitFor(gotIt))
        ui.click(gotIt)
        assertTrue(Device.settle { !ui.has(gotIt) })
        // The first activity is torn down before a second starts with its settings kept, so the
        // second sees only what the Got It click stored.
        first.pause().stop().destroy()
        val second = LauncherUi(Device.start(keepSettings = true).get())
        // Waiting for Mail proves the second activity's content is up, so the guide's absence does
        // not come from an unfinished load.
        assertTrue(second.waitFor("Mail"))
        assertFalse(second.has(gotIt))
    }

    @Test
    fun noGuideOnFirstRunWithoutApps() {
        // No apps are installed, so the guide stays hidden even with an emptied store.
        val ui = LauncherUi(Device.start().get())
        assertTrue(ui.hasPart("Weather"))
        assertFalse(ui.has(gotIt))
    }

    @Test
    fun settingsReopensTheGuideOverHomeAndBackClosesIt() {
        val activity = Device.startPastGuide().get()
        val ui = LauncherUi(activity)
        ActivityAction(activity, 1)()
        assertTrue(ui.waitFor("Done"))
        Device.settle(500)
        ui.click("ABOUT & HELP")
        ui.click("Show Quick Guide")
        assertTrue(ui.waitFor(gotIt))
        // The guide shows over Home: asking for it leaves Settings, and back then closes only the
        // guide.
        assertEquals(Screen.Home, activity.screen.value)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(Device.settle { !ui.has(gotIt) })
        assertEquals(Screen.Home, activity.screen.value)
    }

    @Test
    fun turningTheStatusBarOffHidesIt() {
        val activity = Device.start().get()
        // Robolectric has no window manager to hand back new insets, so read what the window asks it to show.
        val statusBarRequested = { activity.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.statusBars() != 0 }
        assertTrue(statusBarRequested())
        // Kind 6 is waited on through showStatusBar; the following settle waits for the window's
        // requested types, which follow the store.
        store(activity, 6, false) { !it.showStatusBar }
        assertTrue(Device.settle { !statusBarRequested() })
        store(activity, 6, true) { it.showStatusBar }
        assertTrue(Device.settle { statusBarRequested() })
    }
}
