/*
 * Saves value as a boolean preference under the key ClearFlagAction names. edit suspends until the
 * DataStore write finishes.
 */
package app.prefs.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs.ClearFlagAction
import app.prefs.dataStore

suspend fun LauncherViewModel.setEnableDrawerCalculator(value: Boolean) {
    dataSource.context.dataStore.edit {
        it[booleanPreferencesKey(ClearFlagAction)] = value
    }
}
