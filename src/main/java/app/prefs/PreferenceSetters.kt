package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import launcher.model.FontScaleType
import launcher.model.GestureAction

/**
 * Each setter writes the one PreferenceKeys key that the settings mapper reads back.
 */
val SetFlagAction: String = PreferenceKeys.showBatteryArc.name
val SaveFlagAction: String = PreferenceKeys.soundFeedback.name
val ClearFlagAction: String = PreferenceKeys.enableDrawerCalculator.name
val InvertFlagAction: String = PreferenceKeys.showAppLaunchCount.name

fun MutablePreferences.SetFlagB(value: Boolean) { this[PreferenceKeys.showDate] = value }

fun MutablePreferences.SetFlagC(value: Boolean) { this[PreferenceKeys.showStatusBar] = value }

fun MutablePreferences.SetFlagD(value: Boolean) { this[PreferenceKeys.hapticFeedback] = value }

fun MutablePreferences.SetInt(value: Int) { this[PreferenceKeys.homeAppCount] = value }

fun MutablePreferences.SetIntTwo(value: Int) { this[PreferenceKeys.homeAppCount] = value }

/** Null means the system icons, so the key is removed. */
fun MutablePreferences.SetString(value: String?) {
    if (value != null) this[PreferenceKeys.selectedIconPack] = value else remove(PreferenceKeys.selectedIconPack)
}

fun MutablePreferences.SetPref(value: FontScaleType) { this[PreferenceKeys.fontScale] = value.name }

/** The double-tap twin of SetSwipeUpAction: the package is kept only when one is given. */
fun MutablePreferences.SetGestureAction(action: GestureAction, target: String?) {
    this[PreferenceKeys.doubleTapAction] = action.name
    if (target != null) this[PreferenceKeys.doubleTapPackage] = target else remove(PreferenceKeys.doubleTapPackage)
}
