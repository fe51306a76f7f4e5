package app.prefs

import P0.r_2
import android.app.Application

class SettingsRepository(private val context: Application) {
    val settingsFlow: TransformingFlow =
        TransformingFlow(r_2(context.dataStore.data, PreferencesRecovery(3, 3, null)), this, 0)

    val primaryFlow: FlowWrapper =
        FlowWrapper(r_2(context.dataStore.data, PreferencesRecovery(3, 2, null)), 0)

    val secondaryFlow: FlowWrapper =
        FlowWrapper(r_2(context.dataStore.data, PreferencesRecovery(3, 1, null)), 1)

    val tertiaryFlow: TransformingFlow =
        TransformingFlow(r_2(context.dataStore.data, PreferencesRecovery(3, 0, null)), this, 1)

    /**
     * Parses text such as {"a":1, b: x} into a=1, b=0. Blank input gives an empty map. Pieces
     * without a colon are dropped, and a repeated key keeps its last value.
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
}
