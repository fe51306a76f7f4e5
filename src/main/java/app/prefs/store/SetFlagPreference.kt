package app.prefs.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs.SetFlagAction
import app.prefs.getDataStore

/**
 * Writes the flag under the SetFlagAction key inside one atomic DataStore edit.
 */
suspend fun PreferencesHolder.setFlagPreference(value: Boolean) {
    dataSource.context.getDataStore().edit {
        it[booleanPreferencesKey(SetFlagAction)] = value
    }
}
