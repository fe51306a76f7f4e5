package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.getDataStore2
import app.prefs.SetFlagD

/**
 * Runs inside one DataStore edit, which commits once the block returns.
 */
private suspend fun PreferencesHolder.setPrefsFlagD(state: Boolean) {
    dataSource.application.getDataStore2().edit {
        it.SetFlagD(state)
    }
}
