package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.getDataStore2
import app.prefs.SetIntTwo

/**
 * Takes no argument and always writes the fixed value 2.
 */
private suspend fun PreferencesHolder.setPrefsIntTwo() {
    dataSource.application.getDataStore2().edit {
        it.SetIntTwo(2)
    }
}
