/*
 * Performs one DataStore write: run() passes the Int unchecked in a SetWallpaperBlurRadius block
 * to edit and suspends until the change is stored.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetWallpaperBlurRadius

class SetIntPrefJob(
    private val viewModel: LauncherViewModel,
    private val value: Int
) {
    suspend fun run() {
        val dataStore = viewModel.dataSource.context.dataStore
        dataStore.edit(SetWallpaperBlurRadius(value, null) as suspend (MutablePreferences) -> Unit)
    }
}
