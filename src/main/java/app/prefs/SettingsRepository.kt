/*
 * Turns the preferences DataStore into the typed streams the launcher observes. Each flow starts
 * from dataStore.data with the same PreferencesRecovery catch. Settings and launch counts go
 * through TransformingFlow, the pinned list and hidden set through FlowWrapper, and custom labels
 * through a direct map. toSettings and the parse and format helpers are pure conversions of stored
 * values.
 */
package app.prefs

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import app.prefs.store.LauncherViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import launcher.model.LauncherSettings

/**
 * FlowWrapper is a Flow<Any?>, so the casts below are unchecked. They hold only while each mode
 * emits the declared type, as modes 0 and 1 do.
 */
@Suppress("UNCHECKED_CAST")
class SettingsRepository(val context: Application) {
    val settingsFlow: Flow<LauncherSettings> =
        TransformingFlow(context.dataStore.data.catch { PreferencesRecovery(it) }, this, 0) as Flow<LauncherSettings>

    /**
     * Mode 0 turns the stored pinned-app set into a list, and an absent key emits an empty list.
     */
    val primaryFlow: Flow<List<String>> =
        FlowWrapper(context.dataStore.data.catch { PreferencesRecovery(it) }, 0) as Flow<List<String>>

    /**
     * Mode 1 emits the hidden-app set as stored, or an empty set when the key is absent.
     */
    val secondaryFlow: Flow<Set<String>> =
        FlowWrapper(context.dataStore.data.catch { PreferencesRecovery(it) }, 1) as Flow<Set<String>>

    val launchCountsFlow: Flow<Map<String, Int>> =
        TransformingFlow(context.dataStore.data.catch { PreferencesRecovery(it) }, this, 1) as Flow<Map<String, Int>>

    /**
     * Each preferences update re-parses the whole label text. An absent key leaves no pair for the
     * regex to match, so it gives an empty map.
     */
    val customLabelsFlow: Flow<Map<String, String>> =
        context.dataStore.data.catch { PreferencesRecovery(it) }.map { parseLabelMap(it[PreferenceKeys.customLabelsJson] ?: "") }

    /**
     * Maps stored preferences to settings. Enums are stored by name; an absent key, or a name no
     * constant has, keeps the view model's initial value.
     */
    fun toSettings(preferences: Preferences): LauncherSettings {
        // All fallbacks come from this one instance, so changing a default there changes what
        // absent keys read as.
        val initial = LauncherViewModel.initialSettings
        // Searches the constants of the default's own enum class. A missing key reads as null and
        // matches no name, so the default is returned. Names compare case-sensitively.
        fun <E : Enum<E>> named(key: Preferences.Key<String>, value: E): E =
            value.declaringJavaClass.enumConstants.firstOrNull { it.name == preferences[key] } ?: value
        return LauncherSettings(
            themeMode = named(PreferenceKeys.themeMode, initial.themeMode),
            appDisplayMode = named(PreferenceKeys.appDisplayMode, initial.appDisplayMode),
            arcHandedness = named(PreferenceKeys.arcHandedness, initial.arcHandedness),
            showBatteryArc = preferences[PreferenceKeys.showBatteryArc] ?: initial.showBatteryArc,
            enableDrawerCalculator = preferences[PreferenceKeys.enableDrawerCalculator] ?: initial.enableDrawerCalculator,
            selectedIconPackPackage = preferences[PreferenceKeys.selectedIconPack] ?: initial.selectedIconPackPackage,
            showAppLaunchCount = preferences[PreferenceKeys.showAppLaunchCount] ?: initial.showAppLaunchCount,
            wallpaperBlurRadius = preferences[PreferenceKeys.wallpaperBlurRadius] ?: initial.wallpaperBlurRadius,
            textAlignment = named(PreferenceKeys.textAlignment, initial.textAlignment),
            fontScale = named(PreferenceKeys.fontScale, initial.fontScale),
            homeAppCount = preferences[PreferenceKeys.homeAppCount] ?: initial.homeAppCount,
            showStatusBar = preferences[PreferenceKeys.showStatusBar] ?: initial.showStatusBar,
            clockFormat24h = preferences[PreferenceKeys.clockFormat24h] ?: initial.clockFormat24h,
            showDate = preferences[PreferenceKeys.showDate] ?: initial.showDate,
            clockWidgetMode = named(PreferenceKeys.clockWidgetMode, initial.clockWidgetMode),
            swipeUpAction = named(PreferenceKeys.swipeUpAction, initial.swipeUpAction),
            swipeDownAction = named(PreferenceKeys.swipeDownAction, initial.swipeDownAction),
            swipeLeftAction = named(PreferenceKeys.swipeLeftAction, initial.swipeLeftAction),
            swipeRightAction = named(PreferenceKeys.swipeRightAction, initial.swipeRightAction),
            doubleTapAction = named(PreferenceKeys.doubleTapAction, initial.doubleTapAction),
            swipeUpPackage = preferences[PreferenceKeys.swipeUpPackage] ?: initial.swipeUpPackage,
            swipeDownPackage = preferences[PreferenceKeys.swipeDownPackage] ?: initial.swipeDownPackage,
            swipeLeftPackage = preferences[PreferenceKeys.swipeLeftPackage] ?: initial.swipeLeftPackage,
            swipeRightPackage = preferences[PreferenceKeys.swipeRightPackage] ?: initial.swipeRightPackage,
            doubleTapPackage = preferences[PreferenceKeys.doubleTapPackage] ?: initial.doubleTapPackage,
            autoOpenKeyboard = preferences[PreferenceKeys.autoOpenKeyboard] ?: initial.autoOpenKeyboard,
            hapticFeedback = preferences[PreferenceKeys.hapticFeedback] ?: initial.hapticFeedback,
            soundFeedback = preferences[PreferenceKeys.soundFeedback] ?: initial.soundFeedback,
            hasSeenFirstTimeGuide = preferences[PreferenceKeys.hasSeenFirstTimeGuide] ?: initial.hasSeenFirstTimeGuide
        )
    }

    /**
     * For {"a":3,"b":x} the braces are stripped and the text is split on commas, then on colons.
     * Each key loses its quotes and a non-numeric count becomes 0, giving {a=3, b=0}. Pieces
     * without a colon are dropped and a repeated key keeps its last value. Blank text or any
     * exception yields an empty map.
     */
    fun parseIntMap(raw: String): Map<String, Int> {
        if (raw.isBlank()) return emptyMap()
        return try {
            raw.removeSurrounding("{", "}")
                .split(",")
                .filter { it.contains(":") }
                .associate { pair ->
                    val parts = pair.split(":")
                    parts[0].trim().removeSurrounding("\"", "\"") to (parts[1].trim().toIntOrNull() ?: 0)
                }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * Custom labels keep the launch counts' text form with the label quoted: {"key":"label", ...}.
     * A quote or backslash inside a label is escaped with a backslash.
     */
    fun formatLabelMap(labels: Map<String, String>): String =
        labels.entries.joinToString(prefix = "{", postfix = "}") { (key, label) ->
            "\"$key\":\"${label.replace("\\", "\\\\").replace("\"", "\\\"")}\""
        }

    /**
     * Finds each "key":"label" pair anywhere in the text. The label may contain a backslash plus
     * any character, and the replace then drops that backslash, so Say \"hi\" becomes Say "hi".
     * This undoes formatLabelMap's escaping, and a repeated key keeps its last label.
     */
    fun parseLabelMap(raw: String): Map<String, String> =
        Regex("\"([^\"]*)\":\"((?:[^\"\\\\]|\\\\.)*)\"").findAll(raw)
            .associate { it.groupValues[1] to it.groupValues[2].replace(Regex("\\\\(.)"), "$1") }
}
