package app.prefs.store

import androidx.datastore.preferences.core.edit
import launcher.model.AppDisplayModeType
import app.prefs.getDataStore2
import app.prefs.SetAppDisplayMode

/**
 * Runs inside one DataStore edit, which commits once the block returns.
 */
private suspend fun PreferencesHolder.updatePrefsWithString(state: AppDisplayModeType) {
    dataSource.application.getDataStore2().edit {
        app.prefs.SetAppDisplayMode(state)
    }
}
