package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.DataStoreHolder
import app.prefs.SetTextAlignment
import launcher.model.ClockAlignment

/**
 * Writes the clock alignment through SetTextAlignment, and suspends until the edit is stored.
 */
class SetAlignmentJob(
    private val viewModel: LauncherViewModel,
    private val value: ClockAlignment
) {
    suspend fun run() {
        val dataStore = DataStoreHolder.getDataStore2(viewModel.dataSource.context)
        dataStore.edit(SetTextAlignment(value))
    }
}
