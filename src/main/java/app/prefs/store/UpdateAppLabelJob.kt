package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.DataStoreHolder
import app.prefs.IncrementAppLaunchCount
import launcher.model.AppItem

/**
 * Passes both the settings repository and the app's componentKey to IncrementAppLaunchCount in one
 * edit.
 */
class UpdateAppLabelJob(
    private val viewModel: LauncherViewModel,
    private val value: AppItem
) {
    suspend fun run() {
        val ctx = viewModel.dataSource
        val packageName = value.componentKey
        val dataStore = DataStoreHolder.getDataStore2(ctx.context)
        dataStore.edit(IncrementAppLaunchCount(ctx, packageName))
    }
}
