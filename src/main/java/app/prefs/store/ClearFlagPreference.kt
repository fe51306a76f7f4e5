package app.prefs.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs.ClearFlagAction
import app.prefs.getDataStore

/**
 * Stores the given value as is under the ClearFlagAction key, atomically.
 */
suspend fun PreferencesHolder.clearFlagPreference(value: Boolean) {
    dataSource.context.getDataStore().edit {
        it[booleanPreferencesKey(ClearFlagAction)] = value
    }
}
