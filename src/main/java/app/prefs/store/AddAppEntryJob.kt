/*
 * Performs one DataStore write: run() builds a HideApp block from the item's componentKey and
 * suspends in edit until the change is stored; exceptions from edit propagate out of run.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.HideApp
import launcher.model.AppItem

class AddAppEntryJob(
    private val viewModel: LauncherViewModel,
    private val value: AppItem
) {
    suspend fun run() {
        val packageName = value.componentKey
        val dataStore = viewModel.dataSource.context.dataStore
        // The cast fits the block to the suspend transform type that edit accepts.
        dataStore.edit(HideApp(packageName, null) as suspend (MutablePreferences) -> Unit)
    }
}
