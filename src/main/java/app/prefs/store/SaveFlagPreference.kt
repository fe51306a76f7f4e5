package app.prefs.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs.SaveFlagAction
import app.prefs.getDataStore

/**
 * Writes the flag under the SaveFlagAction key inside one atomic DataStore edit.
 */
suspend fun PreferencesHolder.saveFlagPreference(value: Boolean) {
    dataSource.context.getDataStore().edit {
        it[booleanPreferencesKey(SaveFlagAction)] = value
    }
}
