package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.DataStoreHolder
import app.prefs.SetSwipeUpAction
import launcher.model.GestureAction

/**
 * Applies SetSwipeUpAction with both the gesture and its target in one DataStore edit.
 */
class SetGestureActionJob(
    private val viewModel: LauncherViewModel,
    private val value: GestureAction,
    private val target: String
) {
    suspend fun run() {
        val dataStore = DataStoreHolder.getDataStore2(viewModel.dataSource.context)
        dataStore.edit(SetSwipeUpAction(value, target))
    }
}
