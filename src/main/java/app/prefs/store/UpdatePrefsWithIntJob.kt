package app.prefs.store

import androidx.datastore.preferences.core.edit
import launcher.model.ClockWidgetModeType
import app.prefs.getDataStore2
import app.prefs.SetClockWidgetMode

/**
 * Runs inside one DataStore edit, which commits once the block returns.
 */
private suspend fun PreferencesHolder.updatePrefsWithInt(state: ClockWidgetModeType) {
    dataSource.application.getDataStore2().edit {
        app.prefs.SetClockWidgetMode(state)
    }
}
