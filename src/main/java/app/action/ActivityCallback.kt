/*
 * Turns one integer kind into the matching settings write or app action, so the screens can be
 * handed a single callback type for every (T) -> Unit they take. invoke casts its Any? argument to
 * the type that kind expects, and a value of another type makes that cast throw. Most settings
 * writes are launched in the view model's coroutine scope, so invoke returns before the write
 * finishes. Selection, query and screen changes happen at once.
 */
package app.action

import androidx.lifecycle.viewModelScope
import app.prefs.store.AddHiddenAppJob
import app.prefs.store.SetAlignmentJob
import app.prefs.store.setAppDisplayMode
import app.prefs.store.setArcHandedness
import app.prefs.store.setAutoOpenKeyboard
import app.prefs.store.setClockFormat24h
import app.prefs.store.setClockWidgetMode
import app.prefs.store.setEnableDrawerCalculator
import app.prefs.store.setFontScale
import app.prefs.store.setHapticFeedback
import app.prefs.store.setHomeAppCount
import app.prefs.store.setIconPack
import app.prefs.store.SetIntPrefJob
import app.prefs.store.setShowAppLaunchCount
import app.prefs.store.setShowBatteryArc
import app.prefs.store.setShowDate
import app.prefs.store.setShowStatusBar
import app.prefs.store.setSoundFeedback
import app.prefs.store.SetWallpaperModeJob
import app.prefs.store.UpdateAppLabelJob
import com.leap.launcher.MainActivity
import com.leap.launcher.launchApp
import kotlinx.coroutines.launch
import launcher.model.AppDisplayModeType
import launcher.model.AppItem
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot
import launcher.model.FontScaleType

/**
 * One callback for every (T) -> Unit the screens take; the kind picks the setting it stores or the
 * app action it runs, and casts the argument to that kind's type.
 */
class ActivityCallback(
    private val activity: MainActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * A kind with no branch, such as 24 or -1, falls through the when and does nothing.
     */
    override fun invoke(value: Any?) {
        val viewModel = activity.viewModel
        when (kind) {
            // For kinds 0 to 6 the cast sits inside the launched block, so a wrong argument type
            // fails in that coroutine rather than in the caller.
            0 -> viewModel.viewModelScope.launch { SetAlignmentJob(viewModel, value as ClockAlignment).run() }
            1 -> viewModel.viewModelScope.launch { viewModel.setFontScale(value as FontScaleType) }
            2 -> viewModel.viewModelScope.launch { viewModel.setHomeAppCount(value as Int) }
            // Kinds 3, 4, 6, 8 to 10, 19, 20 and 22 all take a Boolean, so each needs its own kind
            // number to reach the right setter.
            3 -> viewModel.viewModelScope.launch { viewModel.setClockFormat24h(value as Boolean) }
            4 -> viewModel.viewModelScope.launch { viewModel.setShowDate(value as Boolean) }
            5 -> viewModel.viewModelScope.launch { viewModel.setClockWidgetMode(value as ClockWidgetModeType) }
            6 -> viewModel.viewModelScope.launch { viewModel.setShowStatusBar(value as Boolean) }
            7 -> {
                // Home wheel tap: start the app, then count the launch.
                launchApp(activity, value as AppItem)
                // value was already cast in the launchApp call above, so Kotlin treats it as an
                // AppItem here without a second cast.
                viewModel.viewModelScope.launch { UpdateAppLabelJob(viewModel, value).run() }
            }
            8 -> viewModel.viewModelScope.launch { viewModel.setAutoOpenKeyboard(value as Boolean) }
            9 -> viewModel.viewModelScope.launch { viewModel.setHapticFeedback(value as Boolean) }
            10 -> viewModel.viewModelScope.launch { viewModel.setSoundFeedback(value as Boolean) }
            11 -> viewModel.viewModelScope.launch { AddHiddenAppJob(viewModel, value as AppItem).run() }
            12 -> viewModel.viewModelScope.launch { SetWallpaperModeJob(viewModel, value as ComposableSlot).run() }
            // A long press selects the app, which shows its action sheet.
            13, 16 -> viewModel.select(value as AppItem)
            // This runs on the caller's thread without a coroutine, unlike the settings writes
            // around it.
            14 -> viewModel.setQuery(value as String)
            15 -> {
                // Drawer tap: start the app, count it, and come back to a clean Home.
                launchApp(activity, value as AppItem)
                viewModel.viewModelScope.launch { UpdateAppLabelJob(viewModel, value).run() }
                // The query is cleared and Home is set right after the job is launched, without
                // waiting for the job to finish.
                viewModel.clearQuery()
                activity.screen.value = Screen.Home
            }
            17 -> viewModel.viewModelScope.launch { viewModel.setAppDisplayMode(value as AppDisplayModeType) }
            18 -> viewModel.viewModelScope.launch { viewModel.setArcHandedness(value as ArcHandednessType) }
            19 -> viewModel.viewModelScope.launch { viewModel.setShowBatteryArc(value as Boolean) }
            20 -> viewModel.viewModelScope.launch { viewModel.setEnableDrawerCalculator(value as Boolean) }
            // Null is the system default icon pack.
            21 -> viewModel.viewModelScope.launch { viewModel.setIconPack(value as String?) }
            22 -> viewModel.viewModelScope.launch { viewModel.setShowAppLaunchCount(value as Boolean) }
            // The Int is handed to SetIntPrefJob as it is, and nothing here checks its range.
            23 -> viewModel.viewModelScope.launch { SetIntPrefJob(viewModel, value as Int).run() }
        }
    }
}
