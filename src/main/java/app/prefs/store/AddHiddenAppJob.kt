/*
 * Performs one DataStore write: run() builds a RemoveHiddenApp block from the item's componentKey
 * and suspends in edit until the change is stored; exceptions from edit propagate out of run.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.RemoveHiddenApp
import launcher.model.AppItem

class AddHiddenAppJob(
    private val viewModel: LauncherViewModel,
    private val value: AppItem
) {
    suspend fun run() {
        val packageName = value.componentKey
        val dataStore = viewModel.dataSource.context.dataStore
        dataStore.edit(RemoveHiddenApp(packageName, null) as suspend (MutablePreferences) -> Unit)
    }
}
