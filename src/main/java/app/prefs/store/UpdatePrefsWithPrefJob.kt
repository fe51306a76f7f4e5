package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.launcher.PrefValue
import app.prefs.getDataStore2
import app.prefs.SetPref

/**
 * Runs inside one DataStore edit, which commits once the block returns.
 */
private suspend fun PreferencesHolder.updatePrefsWithPref(state: PrefValue) {
    dataSource.application.getDataStore2().edit {
        it.SetPref(state)
    }
}
