package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.getDataStore2
import app.prefs.SetInt

/**
 * The int is passed through unchecked, with no range limit here.
 */
private suspend fun PreferencesHolder.setPrefsInt(state: Int) {
    dataSource.application.getDataStore2().edit {
        it.SetInt(state)
    }
}
