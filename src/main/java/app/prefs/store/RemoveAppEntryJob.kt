package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.DataStoreHolder
import app.prefs.TogglePinnedApp
import launcher.model.AppItem

/**
 * Applies TogglePinnedApp keyed by the app's componentKey, not by a bare package name.
 */
class RemoveAppEntryJob(
    private val viewModel: LauncherViewModel,
    private val value: AppItem
) {
    suspend fun run() {
        val packageName = value.componentKey
        val dataStore = DataStoreHolder.getDataStore2(viewModel.dataSource.context)
        dataStore.edit(TogglePinnedApp(packageName))
    }
}
