package app.action

import androidx.lifecycle.viewModelScope
import app.prefs.store.AddHiddenAppJob
import app.prefs.store.ClearFlagPreference
import app.prefs.store.InvertFlagPreference
import app.prefs.store.SaveFlagPreference
import app.prefs.store.SetAlignmentJob
import app.prefs.store.SetFlagPreference
import app.prefs.store.SetIntPrefJob
import app.prefs.store.SetPrefsFlagAltJob
import app.prefs.store.SetPrefsFlagBJob
import app.prefs.store.SetPrefsFlagCJob
import app.prefs.store.SetPrefsFlagDJob
import app.prefs.store.SetPrefsFlagJob
import app.prefs.store.SetPrefsIntJob
import app.prefs.store.SetPrefsStringJob
import app.prefs.store.SetWallpaperModeJob
import app.prefs.store.UpdateAppLabelJob
import app.prefs.store.UpdatePrefsWithIntJob
import app.prefs.store.UpdatePrefsWithPrefJob
import app.prefs.store.UpdatePrefsWithSetJob
import app.prefs.store.UpdatePrefsWithStringJob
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
    override fun invoke(value: Any?) {
        val viewModel = activity.viewModel
        when (kind) {
            0 -> viewModel.viewModelScope.launch { SetAlignmentJob(viewModel, value as ClockAlignment).run() }
            1 -> viewModel.viewModelScope.launch { UpdatePrefsWithPrefJob(viewModel, value as FontScaleType).run() }
            2 -> viewModel.viewModelScope.launch { SetPrefsIntJob(viewModel, value as Int).run() }
            3 -> viewModel.viewModelScope.launch { SetPrefsFlagAltJob(viewModel, value as Boolean).run() }
            4 -> viewModel.viewModelScope.launch { SetPrefsFlagBJob(viewModel, value as Boolean).run() }
            5 -> viewModel.viewModelScope.launch { UpdatePrefsWithIntJob(viewModel, value as ClockWidgetModeType).run() }
            6 -> viewModel.viewModelScope.launch { SetPrefsFlagCJob(viewModel, value as Boolean).run() }
            7 -> {
                // Home wheel tap: start the app, then count the launch.
                launchApp(activity, value as AppItem)
                viewModel.viewModelScope.launch { UpdateAppLabelJob(viewModel, value).run() }
            }
            8 -> viewModel.viewModelScope.launch { SetPrefsFlagJob(viewModel, value as Boolean).run() }
            9 -> viewModel.viewModelScope.launch { SetPrefsFlagDJob(viewModel, value as Boolean).run() }
            10 -> viewModel.viewModelScope.launch { SaveFlagPreference(viewModel, value as Boolean).run() }
            11 -> viewModel.viewModelScope.launch { AddHiddenAppJob(viewModel, value as AppItem).run() }
            12 -> viewModel.viewModelScope.launch { SetWallpaperModeJob(viewModel, value as ComposableSlot).run() }
            // A long press selects the app, which shows its action sheet.
            13, 16 -> viewModel.select(value as AppItem)
            14 -> viewModel.setQuery(value as String)
            15 -> {
                // Drawer tap: start the app, count it, and come back to a clean Home.
                launchApp(activity, value as AppItem)
                viewModel.viewModelScope.launch { UpdateAppLabelJob(viewModel, value).run() }
                viewModel.clearQuery()
                activity.screen.value = Screen.Home
            }
            17 -> viewModel.viewModelScope.launch { UpdatePrefsWithStringJob(viewModel, value as AppDisplayModeType).run() }
            18 -> viewModel.viewModelScope.launch { UpdatePrefsWithSetJob(viewModel, value as ArcHandednessType).run() }
            19 -> viewModel.viewModelScope.launch { SetFlagPreference(viewModel, value as Boolean).run() }
            20 -> viewModel.viewModelScope.launch { ClearFlagPreference(viewModel, value as Boolean).run() }
            // Null is the system default icon pack.
            21 -> viewModel.viewModelScope.launch { SetPrefsStringJob(viewModel, value as String?).run() }
            22 -> viewModel.viewModelScope.launch { InvertFlagPreference(viewModel, value as Boolean).run() }
            23 -> viewModel.viewModelScope.launch { SetIntPrefJob(viewModel, value as Int).run() }
        }
    }
}
