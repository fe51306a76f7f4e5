/*
 * Checks that launcher settings written through the screen callbacks are stored and read back by
 * the view model's flows. Each test starts a fresh MainActivity over the three default apps and
 * waits for the app list before acting. Callbacks are built with the activity and a kind number,
 * then invoked with a value. Each change is asserted once the matching flow catches up, usually as
 * a full LauncherSettings compared against a copy of the initial settings.
 */
package com.leap.launcher

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.preferencesOf
import app.action.ActionHandler
import app.action.ActivityCallback
import app.action.AppSheetAction
import app.action.RenameAppAction
import app.prefs.IncrementAppLaunchCount
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import app.prefs.store.LauncherViewModel
import kotlinx.coroutines.runBlocking
import launcher.model.AppDisplayModeType
import launcher.model.AppItem
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot
import launcher.model.FontScaleType
import launcher.model.GestureAction
import launcher.model.LauncherSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The settings store and the view model's flows, driven through the callbacks MainActivity hands the screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // in LEGACY mode LauncherActivityInfo labels read as package names
class SettingsStoreTest {
    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored value, so that after the activity is replaced on a restart, vm
     * reads the new activity's view model.
     */
    private val vm get() = activity.viewModel
    /**
     * The baseline that every expected LauncherSettings is copied from, so each assertion names
     * only the fields the test changed.
     */
    private val initial = LauncherViewModel.initialSettings

    @Before
    fun start() {
        Device.installDefaultApps()
        activity = Device.start().get()
        // The setup waits until all three default apps are loaded, so later lookups by label do
        // not race the app list.
        assertTrue(Device.settle { vm.apps.value.size == 3 })
    }

    private fun app(label: String) = vm.apps.value.first { it.label == label }
    private fun labels(list: List<AppItem>) = list.map { it.displayLabel }
    /**
     * The result of settle is ignored so that, on a timeout, assertEquals still fails with a diff
     * of the expected and actual settings.
     */
    private fun awaitSettings(expected: LauncherSettings) {
        Device.settle { vm.settings.value == expected }
        assertEquals(expected, vm.settings.value)
    }

    @Test
    fun everySettingReadsBackAndAbsentKeysGiveInitialValues() {
        // The expected copy below shows which field each kind sets, for example kind 12 with
        // AMOLED_BLACK lands in themeMode and kind 23 with 12 in wallpaperBlurRadius.
        val set = { kind: Int, value: Any? -> ActivityCallback(activity, kind).invoke(value) }
        set(12, ComposableSlot.AMOLED_BLACK); set(17, AppDisplayModeType.APP_ICONS); set(18, ArcHandednessType.LEFT)
        set(19, false); set(20, false); set(21, "pack.icons"); set(22, true); set(23, 12); set(0, ClockAlignment.RIGHT)
        set(1, FontScaleType.LARGE); set(2, 4); set(3, true); set(4, false); set(5, ClockWidgetModeType.BATTERY)
        set(6, false); set(8, true); set(9, false); set(10, false)
        awaitSettings(initial.copy(themeMode = ComposableSlot.AMOLED_BLACK, appDisplayMode = AppDisplayModeType.APP_ICONS,
            arcHandedness = ArcHandednessType.LEFT, showBatteryArc = false, enableDrawerCalculator = false,
            selectedIconPackPackage = "pack.icons", showAppLaunchCount = true, wallpaperBlurRadius = 12,
            textAlignment = ClockAlignment.RIGHT, fontScale = FontScaleType.LARGE, homeAppCount = 4, clockFormat24h = true,
            showDate = false, clockWidgetMode = ClockWidgetModeType.BATTERY, showStatusBar = false, autoOpenKeyboard = true,
            hapticFeedback = false, soundFeedback = false))

        // Clearing every stored key must bring the flow back to exactly the initial settings,
        // which shows that absent keys fall back to initial values.
        runBlocking { Device.context.dataStore.edit { it.clear() } }
        awaitSettings(initial)
        // A stored name that no constant has keeps the initial value too.
        assertEquals(initial.copy(showDate = false), vm.dataSource.toSettings(
            preferencesOf(PreferenceKeys.showDate to false, PreferenceKeys.themeMode to "NO_SUCH_THEME")))
    }

    @Test
    fun eachGestureStoresItsActionWithAndWithoutPackage() {
        (0..4).forEach { ActionHandler(activity, it).invoke(GestureAction.OPEN_APP, "com.example.mail") }
        awaitSettings(initial.copy(swipeUpAction = GestureAction.OPEN_APP, swipeDownAction = GestureAction.OPEN_APP,
            swipeLeftAction = GestureAction.OPEN_APP, swipeRightAction = GestureAction.OPEN_APP, doubleTapAction = GestureAction.OPEN_APP,
            swipeUpPackage = "com.example.mail", swipeDownPackage = "com.example.mail", swipeLeftPackage = "com.example.mail",
            swipeRightPackage = "com.example.mail", doubleTapPackage = "com.example.mail"))

        (0..4).forEach { ActionHandler(activity, it).invoke(GestureAction.QUICK_SETTINGS, null) }
        // The expected copy leaves every package field at its initial value, so storing an action
        // with a null package also drops the package stored before.
        awaitSettings(initial.copy(swipeUpAction = GestureAction.QUICK_SETTINGS, swipeDownAction = GestureAction.QUICK_SETTINGS,
            swipeLeftAction = GestureAction.QUICK_SETTINGS, swipeRightAction = GestureAction.QUICK_SETTINGS,
            doubleTapAction = GestureAction.QUICK_SETTINGS))
    }

    @Test
    fun iconPackNullRemovesTheKeyAndBlurRadiusIsKeptWithin0To30() {
        ActivityCallback(activity, 21).invoke("pack.icons"); ActivityCallback(activity, 23).invoke(45)
        // A radius of 45 reads back as 30.
        awaitSettings(initial.copy(selectedIconPackPackage = "pack.icons", wallpaperBlurRadius = 30))
        ActivityCallback(activity, 21).invoke(null); ActivityCallback(activity, 23).invoke(-3)
        // A radius of -3 reads back as 0, and a null icon pack reads back as null.
        awaitSettings(initial.copy(selectedIconPackPackage = null, wallpaperBlurRadius = 0))
    }

    @Test
    fun hideMovesAppToHiddenListAndUnpinsItAndUnhideBringsItBack() {
        val mail = app("Mail")
        // Sheet action 0 pins the app, which shows up as its componentKey in the clock flow.
        AppSheetAction(activity, mail, 0).invoke()
        assertTrue(Device.settle { vm.clock.value == listOf(mail.componentKey) })

        AppSheetAction(activity, mail, 1).invoke()
        assertTrue(Device.settle { labels(vm.hiddenApps.value) == listOf("Mail") })
        assertEquals(listOf("Camera", "Zebra Notes"), labels(vm.apps.value).sorted())
        // Hiding with sheet action 1 also takes the app off the pinned list, so the clock flow is
        // empty even though it was never unpinned.
        assertEquals(emptyList<String>(), vm.clock.value)

        // Callback kind 11 unhides the given app.
        ActivityCallback(activity, 11).invoke(mail)
        assertTrue(Device.settle { vm.hiddenApps.value.isEmpty() })
        assertTrue(labels(vm.apps.value).contains("Mail"))
    }

    @Test
    fun pinToggles() {
        val camera = app("Camera")
        AppSheetAction(activity, camera, 0).invoke()
        assertTrue(Device.settle { vm.clock.value == listOf(camera.componentKey) })
        // Calling action 0 a second time on the same app unpins it.
        AppSheetAction(activity, camera, 0).invoke()
        assertTrue(Device.settle { vm.clock.value.isEmpty() })
    }

    @Test
    fun launchAddsOneToTheAppsCount() {
        val zebra = app("Zebra Notes")
        // Callback kind 7 records a launch; the count starts at 1 for an app with no stored count.
        ActivityCallback(activity, 7).invoke(zebra)
        assertTrue(Device.settle { vm.launchCounts.value == mapOf(zebra.componentKey to 1) })
        ActivityCallback(activity, 7).invoke(zebra)
        assertTrue(Device.settle { vm.launchCounts.value == mapOf(zebra.componentKey to 2) })
    }

    @Test
    fun guideSeenFlagIsStored() {
        LauncherUi(activity).click(Device.GOT_IT)
        awaitSettings(initial.copy(hasSeenFirstTimeGuide = true))
    }

    @Test
    fun renameShowsInTheListsAndSurvivesANewViewModel() {
        // The label contains quotes so that the stored text has to hold them and give them back
        // unchanged.
        RenameAppAction(2, activity, app("Mail")).invoke("Post \"work\"")
        assertTrue(Device.settle { labels(vm.apps.value).contains("Post \"work\"") })
        // A lower-case query finds "Post", so search matching ignores case.
        vm.setQuery("post")
        assertTrue(Device.settle { labels(vm.searchResults.value) == listOf("Post \"work\"") })

        // The restart with keepSettings builds a new view model, which must read the rename from
        // the store.
        activity = Device.start(keepSettings = true).get()
        assertTrue(Device.settle { labels(vm.apps.value).contains("Post \"work\"") })
        // Lookup by label still finds the app as "Mail", because label keeps the app's own name
        // while displayLabel carries the rename.
        AppSheetAction(activity, app("Mail"), 1).invoke()
        assertTrue(Device.settle { labels(vm.hiddenApps.value) == listOf("Post \"work\"") })
    }

    @Test
    fun launchCountTextRoundTrip() {
        val prefs = mutablePreferencesOf()
        // The increment runs directly on an in-memory preferences object, so the text can be
        // checked without the store; "a.b" is counted twice and "c.d" once.
        listOf("a.b/a.b.Main/0", "c.d/c.d.Main/0", "a.b/a.b.Main/0").forEach { IncrementAppLaunchCount(vm.dataSource, it, null).invoke(prefs, null) }
        val text = prefs[PreferenceKeys.appLaunchCountsJson]!!
        // Keys keep the order they were first counted in, and entries are joined by a comma and a
        // space.
        assertEquals("{\"a.b/a.b.Main/0\":2, \"c.d/c.d.Main/0\":1}", text)
        assertEquals(mapOf("a.b/a.b.Main/0" to 2, "c.d/c.d.Main/0" to 1), vm.dataSource.parseIntMap(text))
        // Blank text is no counts; a piece without a colon is dropped and a count that is no number reads 0.
        assertEquals(emptyMap<String, Int>(), vm.dataSource.parseIntMap(" "))
        assertEquals(mapOf("a" to 1, "b" to 0), vm.dataSource.parseIntMap("{\"a\":1, b: x, c}"))
    }
}
