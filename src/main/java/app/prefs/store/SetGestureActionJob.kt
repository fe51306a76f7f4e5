/*
 * Performs one DataStore write: run() passes a SetSwipeUpAction block with the action and the
 * nullable target to edit, suspending until the change is stored; failures propagate to the
 * caller.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetSwipeUpAction
import launcher.model.GestureAction

class SetGestureActionJob(
    private val viewModel: LauncherViewModel,
    private val value: GestureAction,
    private val target: String?
) {
    suspend fun run() {
        val dataStore = viewModel.dataSource.context.dataStore
        dataStore.edit(SetSwipeUpAction(value, target, null) as suspend (MutablePreferences) -> Unit)
    }
}
