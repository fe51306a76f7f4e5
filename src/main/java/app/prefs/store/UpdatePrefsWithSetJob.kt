package app.prefs.store

import androidx.datastore.preferences.core.edit
import launcher.model.ArcHandednessType
import app.prefs.getDataStore2
import app.prefs.SetArcHandedness

/**
 * Runs inside one DataStore edit, which commits once the block returns.
 */
private suspend fun PreferencesHolder.updatePrefsWithSet(state: ArcHandednessType) {
    dataSource.application.getDataStore2().edit {
        app.prefs.SetArcHandedness(state)
    }
}
