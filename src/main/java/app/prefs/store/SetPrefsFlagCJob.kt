package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.getDataStore2
import app.prefs.SetFlagC

/**
 * Runs inside one DataStore edit, which commits once the block returns.
 */
private suspend fun PreferencesHolder.setPrefsFlagC(state: Boolean) {
    dataSource.application.getDataStore2().edit {
        it.SetFlagC(state)
    }
}
