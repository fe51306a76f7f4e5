package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.getDataStore2
import app.prefs.SetClockFormat24h

/**
 * Runs inside one DataStore edit, which commits once the block returns.
 */
private suspend fun PreferencesHolder.setPrefsFlagAlt(state: Boolean) {
    dataSource.application.getDataStore2().edit {
        app.prefs.SetClockFormat24h(state)
    }
}
