/*
 * Immutable set of launcher preferences. No field has a default, so SettingsRepository.toSettings
 * must pass every one, falling back per key to LauncherViewModel.initialSettings. A new field
 * therefore needs a mapping there before that call compiles. As a data class, equal snapshots
 * compare equal and copy changes single fields.
 */
package launcher.model

data class LauncherSettings(
    val themeMode: ComposableSlot,
    val appDisplayMode: AppDisplayModeType,
    val arcHandedness: ArcHandednessType,
    val showBatteryArc: Boolean,
    val enableDrawerCalculator: Boolean,
    val selectedIconPackPackage: String?,
    val showAppLaunchCount: Boolean,
    val wallpaperBlurRadius: Int,
    val textAlignment: ClockAlignment,
    val fontScale: FontScaleType,
    val homeAppCount: Int,
    val showStatusBar: Boolean,
    val clockFormat24h: Boolean,
    val showDate: Boolean,
    val clockWidgetMode: ClockWidgetModeType,
    val swipeUpAction: GestureAction,
    val swipeDownAction: GestureAction,
    val swipeLeftAction: GestureAction,
    val swipeRightAction: GestureAction,
    val doubleTapAction: GestureAction,
    val swipeUpPackage: String?,
    val swipeDownPackage: String?,
    val swipeLeftPackage: String?,
    val swipeRightPackage: String?,
    val doubleTapPackage: String?,
    val autoOpenKeyboard: Boolean,
    val hapticFeedback: Boolean,
    val soundFeedback: Boolean,
    val hasSeenFirstTimeGuide: Boolean
)
