package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.getDataStore2
import app.prefs.SetString

/**
 * The string is passed through as given; empty strings are not rejected here.
 */
private suspend fun PreferencesHolder.setPrefsString(state: String) {
    dataSource.application.getDataStore2().edit {
        it.SetString(state)
    }
}
