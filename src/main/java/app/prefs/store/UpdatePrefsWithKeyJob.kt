package app.prefs.store

import androidx.datastore.preferences.core.edit
import launcher.model.GestureAction
import app.prefs.getDataStore2
import app.prefs.SetGestureAction

/**
 * prefState goes along with the action, so each key has its own stored action.
 */
private suspend fun PreferencesHolder.updatePrefsWithKey(state: GestureAction, prefState: String) {
    dataSource.application.getDataStore2().edit {
        it.SetGestureAction(state, prefState)
    }
}
