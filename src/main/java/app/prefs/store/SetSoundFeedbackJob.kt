/*
 * Saves value as a boolean preference under the key SaveFlagAction names. edit suspends until the
 * DataStore write finishes.
 */
package app.prefs.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs.SaveFlagAction
import app.prefs.dataStore

suspend fun LauncherViewModel.setSoundFeedback(value: Boolean) {
    dataSource.context.dataStore.edit {
        it[booleanPreferencesKey(SaveFlagAction)] = value
    }
}
