/*
 * Tests MainActivity's settings screen on a 411×891 dp screen: option rows, switches, the blur
 * slider, wallpaper rows, gesture pickers, biometric-guarded hidden apps, system intents and
 * collapsible sections. Every test opens Settings with the default apps installed and the
 * first-run guide dismissed, expands a section by clicking its header, and acts on rows by
 * clicking texts or invoking semantics actions. It then waits until both the stored
 * LauncherSettings and the shown value match. Rows are found in the activity window's semantics
 * tree, merged to read a row's title and value and unmerged to place a switch by its height.
 * Started activities, toasts, the wallpaper and the biometric prompt are read and driven through
 * Robolectric shadows.
 */
package com.leap.launcher

import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.action.ActivityAction
import app.action.AppSheetAction
import app.action.Screen
import launcher.model.AppDisplayModeType
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot
import launcher.model.GestureAction
import launcher.model.LauncherSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/** The settings screen, opened from Home in MainActivity with apps installed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreenTest {
    private lateinit var activity: MainActivity
    private lateinit var ui: LauncherUi
    /**
     * A getter, so each read inside a settle lambda sees the view model's latest settings rather
     * than a value taken once.
     */
    private val settings: LauncherSettings get() = activity.viewModel.settings.value

    /** Starts on Home with the default apps, dismisses the guide and opens Settings as Home's long press does. */
    private fun openSettings() {
        activity = Device.startPastGuide().get()
        ui = LauncherUi(activity)
        ActivityAction(activity, 1)()
        // Done shows only on the settings screen, so waiting for it confirms the switch.
        assertTrue(ui.waitFor("Done"))
    }

    /**
     * Finds the Compose root depth first like LauncherUi's, but only under the view it is given,
     * so dialog windows are not searched.
     */
    private fun findRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    /** The settings screen's semantics nodes, merged (a row's texts together) or not. */
    private fun nodes(merged: Boolean): List<SemanticsNode> {
        ui.texts() // lays the content out
        // Merged nodes hold a row's child texts together, which value() relies on; unmerged nodes
        // keep each text and switch apart, which switch() needs for bounds.
        return findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(merged)
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The value an option row shows beside its title. */
    private fun value(title: String) = nodes(true).first { it.texts().firstOrNull() == title }.texts()[1]

    /** The switch level with the row title [title]. */
    private fun switch(title: String): SemanticsNode {
        val all = nodes(false)
        // Bounds of the first unmerged node carrying the title text; its top..bottom range stands
        // for the row.
        val label = all.first { title in it.texts() }.boundsInRoot
        // The switch is the first toggleable node whose vertical centre lies in that range: a
        // label from 400 to 460 px picks a switch centred at 430 but not one at 470. Nodes come in
        // tree order, so if two switches fall in the range the earlier one wins.
        return all.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.boundsInRoot.center.y in label.top..label.bottom }
    }

    /**
     * Any state other than On, Indeterminate included, counts as off.
     */
    private fun isOn(title: String) = switch(title).config[SemanticsProperties.ToggleableState] == ToggleableState.On

    /** Flips each titled switch and checks that it showed the stored value and stored its flip. */
    private fun assertTogglesStore(rows: List<Pair<String, (LauncherSettings) -> Boolean>>) {
        for ((title, field) in rows) {
            // The stored value is read before the click, so the check holds whatever the defaults
            // are.
            val before = field(settings)
            // The switch must first show the stored value, proving it is bound to that setting.
            assertEquals(title, before, isOn(title))
            switch(title).config[SemanticsActions.OnClick].action!!.invoke()
            // Both the store and the shown state must change, each within the 5 s settle default.
            assertTrue(title, Device.settle { field(settings) != before })
            assertTrue(title, Device.settle { isOn(title) != before })
        }
    }

    /**
     * Pops the next activity start Robolectric recorded, so each call consumes one intent; tests
     * call it right after each click to pair click and intent.
     */
    private fun nextIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun doneReturnsToHomeWhichUsesTheChangedSetting() {
        openSettings()
        ui.click("APPEARANCE")
        switch("24-Hour Time Format").config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(Device.settle { settings.clockFormat24h })
        ui.click("Done")
        assertEquals(Screen.Home, activity.screen.value)
        // Back on Home some text must be a bare time such as 21:05 or 9:05; the anchored pattern
        // rejects a single text like 9:05 PM.
        assertTrue(Device.settle { ui.texts().any { Regex("""^\d{1,2}:\d{2}$""").matches(it) } })
    }

    @Test
    fun appearanceOptionRowsShowTheirValueAndStoreThePick() {
        // An installed icon pack brings the Icon Pack row.
        val pack = ActivityInfo().apply { packageName = "com.example.icons"; name = "com.example.icons.Pack"; nonLocalizedLabel = "Mono Icons" }
        shadowOf(Device.context.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"),
            ResolveInfo().apply { activityInfo = pack; nonLocalizedLabel = "Mono Icons" })
        openSettings()
        ui.click("APPEARANCE")
        // Each entry holds the row title, the value shown before and the option to pick, and a
        // check on the stored settings.
        val rows = listOf<Triple<String, Pair<String, String>, (LauncherSettings) -> Boolean>>(
            Triple("App Display Style", "App Names" to "App Icons") { it.appDisplayMode == AppDisplayModeType.APP_ICONS },
            Triple("Arc Position (Handedness)", "Right Hand (Default)" to "Left Hand") { it.arcHandedness == ArcHandednessType.LEFT },
            Triple("Icon Pack", "System Default" to "Mono Icons") { it.selectedIconPackPackage == "com.example.icons" },
            Triple("Clock Alignment", "Left" to "Right") { it.textAlignment == ClockAlignment.RIGHT },
            Triple("Header Widget", "Weather (28\u00B0C)" to "Date Only") { it.clockWidgetMode == ClockWidgetModeType.DATE_ONLY },
            Triple("Theme", "Device Wallpaper" to "Charcoal Dark") { it.themeMode == ComposableSlot.CHARCOAL_DARK },
        )
        // For each row the shown default is checked, the picker opened by clicking the title, the
        // option picked, and both the store and the row's new value awaited. Theme comes last, so
        // the blur check after the loop and the toggles run under Charcoal Dark.
        for ((title, change, stored) in rows) {
            assertEquals(title, change.first, value(title))
            ui.click(title)
            ui.click(change.second)
            assertTrue(title, Device.settle { stored(settings) })
            assertTrue(title, Device.settle { value(title) == change.second })
        }
        // The blur slider belongs to the wallpaper theme only.
        assertFalse(ui.has("Wallpaper Blur"))
        assertTogglesStore(listOf("Battery Level Arc Rim" to { s -> s.showBatteryArc }, "24-Hour Time Format" to { s -> s.clockFormat24h },
            "Show Status Bar" to { s -> s.showStatusBar }))
    }

    @Test
    fun wallpaperBlurSliderStoresAndWallpaperRowsSetTheLeapImageOrOpenTheChooser() {
        openSettings()
        ui.click("APPEARANCE")
        // With a cleared store the blur row shows Off under the default wallpaper theme.
        assertTrue(ui.has("Off"))
        // The only node with a SetProgress action is the blur slider; setting 12f stores radius 12
        // and the label becomes 12 dp.
        nodes(false).first { it.config.getOrNull(SemanticsActions.SetProgress) != null }.config[SemanticsActions.SetProgress].action!!.invoke(12f)
        assertTrue(Device.settle { settings.wallpaperBlurRadius == 12 })
        assertTrue(ui.waitFor("12 dp"))

        ui.click("Set Leap Wallpaper on Phone")
        assertEquals("Leap wallpaper set", ShadowToast.getTextOfLatestToast())
        // The system wallpaper read back from the shadow must be as wide as the display in pixels.
        val wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertEquals(activity.resources.displayMetrics.widthPixels, wallpaper.width)

        ui.click("Choose Phone Wallpaper (Gallery / System)")
        // The row starts a chooser whose EXTRA_INTENT wraps ACTION_SET_WALLPAPER; the chooser's
        // own action does not say what is chosen.
        val chooser = nextIntent()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SET_WALLPAPER, (chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)
    }

    @Test
    fun gestureRowsStoreThePickedActionOrApp() {
        openSettings()
        ui.click("GESTURES (BOTTOM AREA)")
        // Each gesture row with the action to pick and the settings field that must then hold it.
        val rows = listOf<Triple<String, GestureAction, (LauncherSettings) -> GestureAction>>(
            Triple("Swipe Up", GestureAction.QUICK_SETTINGS) { it.swipeUpAction },
            Triple("Swipe Down", GestureAction.NONE) { it.swipeDownAction },
            Triple("Swipe Right", GestureAction.NOTIFICATIONS) { it.swipeRightAction },
            Triple("Double Tap", GestureAction.OPEN_PHONE) { it.doubleTapAction },
        )
        for ((title, pick, stored) in rows) {
            ui.click(title)
            ui.click(pick.label) // the dialog's option texts are the actions' labels
            assertTrue(title, Device.settle { stored(settings) == pick })
            assertTrue(title, Device.settle { value(title) == pick.label })
        }
        // Swipe Left takes the app path: Open Specific App... opens a second picker titled for
        // that gesture, and picking Mail stores OPEN_APP together with Mail's package.
        ui.click("Swipe Left")
        ui.click("Open Specific App...")
        assertTrue(ui.waitFor("Select App for Swipe Left"))
        ui.click("Mail")
        assertTrue(Device.settle { settings.swipeLeftAction == GestureAction.OPEN_APP && settings.swipeLeftPackage == "com.example.mail" })
        // The row then shows Open followed by the app's label.
        assertTrue(Device.settle { value("Swipe Left") == "Open Mail" })
    }

    @Test
    fun behaviourTogglesStoreTheirValue() {
        openSettings()
        ui.click("BEHAVIOR & SECURITY")
        assertTogglesStore(listOf(
            "Scroll Sound Effect" to { s -> s.soundFeedback },
            "Haptic Vibration Feedback" to { s -> s.hapticFeedback },
            "Auto-open Keyboard in Drawer" to { s -> s.autoOpenKeyboard },
            "In-Drawer Math Calculator" to { s -> s.enableDrawerCalculator },
            "Show Offline App Launch Counter" to { s -> s.showAppLaunchCount },
        ))
    }

    /** Hides Mail from its action sheet, opens the behaviour section and sets whether biometrics can authenticate. */
    private fun hiddenAppsRow(canAuthenticate: Boolean): String {
        openSettings()
        // Throws NoSuchElementException if Mail is not in the view model's app list.
        val mail = activity.viewModel.apps.value.first { it.packageName == "com.example.mail" }
        AppSheetAction(activity, mail, 1)() // the action sheet's Hide
        ui.click("BEHAVIOR & SECURITY")
        // The row text carries the hidden count, 1 after hiding Mail.
        val row = "Hidden Apps (1) \u2022 Biometric Protected"
        assertTrue(ui.waitFor(row))
        // The biometric answer is set after the row appears and before any click, so it is in
        // place when the row is clicked.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(canAuthenticate)
        return row
    }

    @Test
    fun hiddenAppsOpenBehindTheBiometricPromptAndUnhide() {
        val row = hiddenAppsRow(canAuthenticate = true)

        // The click starts a biometric prompt; the shadow then ends that session with an error.
        ui.click(row)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE, "Sensor busy")
        Device.settle(300)
        // An error shows a toast made of Authentication failed: and the error text, and the list
        // stays closed.
        assertEquals("Authentication failed: Sensor busy", ShadowToast.getTextOfLatestToast())
        assertFalse(ui.has("Unhide"))

        // A second click starts a new session, which succeeds and opens the list showing Mail and
        // its Unhide button.
        ui.click(row)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(ui.waitFor("Unhide"))
        assertTrue(ui.has("Mail"))
        ui.click("Unhide")
        // Unhiding empties hiddenApps, puts Mail back into apps and drops the row's count to 0.
        assertTrue(Device.settle { activity.viewModel.hiddenApps.value.isEmpty() })
        assertTrue(activity.viewModel.apps.value.any { it.packageName == "com.example.mail" })
        assertTrue(ui.waitFor("Hidden Apps (0) \u2022 Biometric Protected"))
    }

    @Test
    fun hiddenAppsStayClosedWithoutBiometrics() {
        val row = hiddenAppsRow(canAuthenticate = false)
        // With canAuthenticate false the click alone still leaves the list closed.
        ui.click(row)
        assertFalse(ui.has("Unhide"))
        // The prompt still decides: the device reports that nothing is enrolled.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED, "No biometrics enrolled")
        Device.settle(300)
        assertEquals("Authentication failed: No biometrics enrolled", ShadowToast.getTextOfLatestToast())
        assertFalse(ui.has("Unhide"))
    }

    @Test
    fun systemAndAboutRowsStartTheirIntents() {
        openSettings()
        ui.click("SYSTEM")
        ui.click("Set as Default Launcher")
        // A click that starts nothing leaves nextIntent() null, so the !! throws and the test
        // fails at that row.
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextIntent()!!.action)
        ui.click("Enable Gestures Service (Accessibility)")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextIntent()!!.action)
        // The credit row starts an ACTION_VIEW intent.
        ui.click("by Example Studio")
        assertEquals(Intent.ACTION_VIEW, nextIntent()!!.action)
    }

    @Test
    fun sectionHeadersCollapseAndExpandTheirRows() {
        openSettings()
        // Each header paired with a row that shows only while its section is expanded.
        val sections = listOf("APPEARANCE" to "Theme", "GESTURES (BOTTOM AREA)" to "Swipe Up", "BEHAVIOR & SECURITY" to "Haptic Vibration Feedback",
            "SYSTEM" to "Set as Default Launcher", "ABOUT & HELP" to "Show Quick Guide")
        // All sections start collapsed; each one is expanded and collapsed again before the next,
        // so only one section is open at a time.
        for ((header, row) in sections) {
            assertFalse(header, ui.has(row))
            ui.click(header)
            assertTrue(header, ui.waitFor(row))
            ui.click(header)
            assertTrue(header, Device.settle { !ui.has(row) })
        }
    }
}
