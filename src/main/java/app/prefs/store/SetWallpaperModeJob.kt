package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.DataStoreHolder
import app.prefs.SetThemeMode
import launcher.model.ComposableSlot

/**
 * Stores the ComposableSlot through SetThemeMode in one atomic DataStore edit.
 */
class SetWallpaperModeJob(
    private val viewModel: LauncherViewModel,
    private val value: ComposableSlot
) {
    suspend fun run() {
        val dataStore = DataStoreHolder.getDataStore2(viewModel.dataSource.context)
        dataStore.edit(SetThemeMode(value))
    }
}
