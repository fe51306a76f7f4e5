package app.action

import androidx.lifecycle.viewModelScope
import app.prefs.store.AddHiddenAppJob
import app.prefs.store.SetAlignmentJob
import app.prefs.store.SetIntPrefJob
import app.prefs.store.SetWallpaperModeJob
import app.prefs.store.UpdateAppLabelJob
import app.prefs.store.clearFlagPreference
import app.prefs.store.invertFlagPreference
import app.prefs.store.saveFlagPreference
import app.prefs.store.setFlagPreference
import app.prefs.store.setPrefsFlag
import app.prefs.store.setPrefsFlagAlt
import app.prefs.store.setPrefsFlagB
import app.prefs.store.setPrefsFlagC
import app.prefs.store.setPrefsFlagD
import app.prefs.store.setPrefsInt
import app.prefs.store.setPrefsString
import app.prefs.store.updatePrefsWithInt
import app.prefs.store.updatePrefsWithPref
import app.prefs.store.updatePrefsWithSet
import app.prefs.store.updatePrefsWithString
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
            1 -> viewModel.viewModelScope.launch { viewModel.updatePrefsWithPref(value as FontScaleType) }
            2 -> viewModel.viewModelScope.launch { viewModel.setPrefsInt(value as Int) }
            3 -> viewModel.viewModelScope.launch { viewModel.setPrefsFlagAlt(value as Boolean) }
            4 -> viewModel.viewModelScope.launch { viewModel.setPrefsFlagB(value as Boolean) }
            5 -> viewModel.viewModelScope.launch { viewModel.updatePrefsWithInt(value as ClockWidgetModeType) }
            6 -> viewModel.viewModelScope.launch { viewModel.setPrefsFlagC(value as Boolean) }
            7 -> {
                // Home wheel tap: start the app, then count the launch.
                launchApp(activity, value as AppItem)
                viewModel.viewModelScope.launch { UpdateAppLabelJob(viewModel, value).run() }
            }
            8 -> viewModel.viewModelScope.launch { viewModel.setPrefsFlag(value as Boolean) }
            9 -> viewModel.viewModelScope.launch { viewModel.setPrefsFlagD(value as Boolean) }
            10 -> viewModel.viewModelScope.launch { viewModel.saveFlagPreference(value as Boolean) }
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
            17 -> viewModel.viewModelScope.launch { viewModel.updatePrefsWithString(value as AppDisplayModeType) }
            18 -> viewModel.viewModelScope.launch { viewModel.updatePrefsWithSet(value as ArcHandednessType) }
            19 -> viewModel.viewModelScope.launch { viewModel.setFlagPreference(value as Boolean) }
            20 -> viewModel.viewModelScope.launch { viewModel.clearFlagPreference(value as Boolean) }
            // Null is the system default icon pack.
            21 -> viewModel.viewModelScope.launch { viewModel.setPrefsString(value as String?) }
            22 -> viewModel.viewModelScope.launch { viewModel.invertFlagPreference(value as Boolean) }
            23 -> viewModel.viewModelScope.launch { SetIntPrefJob(viewModel, value as Int).run() }
        }
    }
}
