/*
 * Saves the clock widget mode by handing a SetClockWidgetMode block to a DataStore edit, which
 * suspends until the change is written atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import launcher.model.ClockWidgetModeType
import app.prefs.dataStore
import app.prefs.SetClockWidgetMode

suspend fun LauncherViewModel.setClockWidgetMode(state: ClockWidgetModeType) {
    dataSource.context.dataStore.edit(SetClockWidgetMode(state, null) as suspend (MutablePreferences) -> Unit)
}
