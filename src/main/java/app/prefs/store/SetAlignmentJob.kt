/*
 * Performs one DataStore write: run() passes a SetTextAlignment block carrying the given
 * ClockAlignment to edit and suspends until the change is stored; failures propagate to the
 * caller.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetTextAlignment
import launcher.model.ClockAlignment

class SetAlignmentJob(
    private val viewModel: LauncherViewModel,
    private val value: ClockAlignment
) {
    suspend fun run() {
        val dataStore = viewModel.dataSource.context.dataStore
        dataStore.edit(SetTextAlignment(value, null) as suspend (MutablePreferences) -> Unit)
    }
}
