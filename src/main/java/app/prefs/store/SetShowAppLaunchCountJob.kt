/*
 * Saves value as a boolean preference under the key InvertFlagAction names. edit suspends until
 * the DataStore write finishes.
 */
package app.prefs.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs.InvertFlagAction
import app.prefs.dataStore

suspend fun LauncherViewModel.setShowAppLaunchCount(value: Boolean) {
    dataSource.context.dataStore.edit {
        it[booleanPreferencesKey(InvertFlagAction)] = value
    }
}
