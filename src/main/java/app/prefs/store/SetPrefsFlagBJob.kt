package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.getDataStore2
import app.prefs.SetFlagB

/**
 * Runs inside one DataStore edit, which commits once the block returns.
 */
private suspend fun PreferencesHolder.setPrefsFlagB(state: Boolean) {
    dataSource.application.getDataStore2().edit {
        it.SetFlagB(state)
    }
}
