package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.DataStoreHolder
import app.prefs.SetWallpaperBlurRadius

/**
 * Stores the value as the wallpaper blur radius. No range check happens here.
 */
class SetIntPrefJob(
    private val viewModel: LauncherViewModel,
    private val value: Int
) {
    suspend fun run() {
        val dataStore = DataStoreHolder.getDataStore2(viewModel.dataSource.context)
        dataStore.edit(SetWallpaperBlurRadius(value))
    }
}
