/*
 * Saves the display mode by handing a SetAppDisplayMode block to a DataStore edit, which suspends
 * until the change is written atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import launcher.model.AppDisplayModeType
import app.prefs.dataStore
import app.prefs.SetAppDisplayMode

suspend fun LauncherViewModel.setAppDisplayMode(state: AppDisplayModeType) {
    dataSource.context.dataStore.edit(SetAppDisplayMode(state, null) as suspend (MutablePreferences) -> Unit)
}
