/*
 * Calls SetIntTwo with the fixed value 2 inside a DataStore edit.
 */
package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetIntTwo

suspend fun LauncherViewModel.setHomeAppCountToTwo() {
    dataSource.context.dataStore.edit {
        it.SetIntTwo(2)
    }
}
