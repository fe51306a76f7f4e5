/*
 * Passes the flag to a SetAutoOpenKeyboard block inside a DataStore edit, which suspends until the
 * change is written atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetAutoOpenKeyboard

suspend fun LauncherViewModel.setAutoOpenKeyboard(state: Boolean) {
    dataSource.context.dataStore.edit(SetAutoOpenKeyboard(state, null) as suspend (MutablePreferences) -> Unit)
}
