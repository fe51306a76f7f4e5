/*
 * Calls SetFlagD with the flag inside a DataStore edit, written atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetFlagD

suspend fun LauncherViewModel.setHapticFeedback(state: Boolean) {
    dataSource.context.dataStore.edit {
        it.SetFlagD(state)
    }
}
