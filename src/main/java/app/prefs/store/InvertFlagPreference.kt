package app.prefs.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs.InvertFlagAction
import app.prefs.getDataStore

/**
 * Stores the given value as is under the InvertFlagAction key, atomically.
 */
suspend fun PreferencesHolder.invertFlagPreference(value: Boolean) {
    dataSource.context.getDataStore().edit {
        it[booleanPreferencesKey(InvertFlagAction)] = value
    }
}
