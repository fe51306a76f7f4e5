/*
 * Calls SetInt with the given count inside a DataStore edit, written atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetInt

suspend fun LauncherViewModel.setHomeAppCount(state: Int) {
    dataSource.context.dataStore.edit {
        it.SetInt(state)
    }
}
