/*
 * Saves value as a boolean preference under the key SetFlagAction names. edit suspends until the
 * DataStore write finishes.
 */
package app.prefs.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs.SetFlagAction
import app.prefs.dataStore

suspend fun LauncherViewModel.setShowBatteryArc(value: Boolean) {
    dataSource.context.dataStore.edit {
        it[booleanPreferencesKey(SetFlagAction)] = value
    }
}
