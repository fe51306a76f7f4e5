/*
 * Calls SetString inside a DataStore edit; a null state passes through unchanged.
 */
package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetString

suspend fun LauncherViewModel.setIconPack(state: String?) {
    dataSource.context.dataStore.edit {
        it.SetString(state)
    }
}
