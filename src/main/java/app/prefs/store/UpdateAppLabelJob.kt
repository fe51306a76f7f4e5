/*
 * Performs one DataStore write: run() builds an IncrementAppLaunchCount block from the
 * SettingsRepository and the item's componentKey, then hands it to edit, suspending until the
 * change is stored.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.IncrementAppLaunchCount
import launcher.model.AppItem

class UpdateAppLabelJob(
    private val viewModel: LauncherViewModel,
    private val value: AppItem
) {
    suspend fun run() {
        val ctx = viewModel.dataSource
        val packageName = value.componentKey
        val dataStore = ctx.context.dataStore
        dataStore.edit(IncrementAppLaunchCount(ctx, packageName, null) as suspend (MutablePreferences) -> Unit)
    }
}
