/*
 * Passes the flag to a SetClockFormat24h block inside a DataStore edit, which suspends until the
 * change is written atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.prefs.SetClockFormat24h

suspend fun LauncherViewModel.setClockFormat24h(state: Boolean) {
    dataSource.context.dataStore.edit(SetClockFormat24h(state, null) as suspend (MutablePreferences) -> Unit)
}
