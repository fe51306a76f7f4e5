/*
 * Saves the arc handedness by handing a SetArcHandedness block to a DataStore edit, which suspends
 * until the change is written atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import launcher.model.ArcHandednessType
import app.prefs.dataStore
import app.prefs.SetArcHandedness

suspend fun LauncherViewModel.setArcHandedness(state: ArcHandednessType) {
    dataSource.context.dataStore.edit(SetArcHandedness(state, null) as suspend (MutablePreferences) -> Unit)
}
