/*
 * Calls SetFlagC with the flag inside a DataStore edit, written atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetFlagC

suspend fun LauncherViewModel.setShowStatusBar(state: Boolean) {
    dataSource.context.dataStore.edit {
        it.SetFlagC(state)
    }
}
