/*
 * Performs one DataStore write: run() passes a SetThemeMode block carrying the given
 * ComposableSlot to edit and suspends until the change is stored; failures propagate to the
 * caller.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetThemeMode
import launcher.model.ComposableSlot

class SetWallpaperModeJob(
    private val viewModel: LauncherViewModel,
    private val value: ComposableSlot
) {
    suspend fun run() {
        val dataStore = viewModel.dataSource.context.dataStore
        dataStore.edit(SetThemeMode(value, null) as suspend (MutablePreferences) -> Unit)
    }
}
