package app.prefs.store

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.UpdateKeyedAction
import app.prefs.getDataStore
import launcher.model.GestureAction

suspend fun PreferencesHolder.updateKeyedPreference(
    key: GestureAction,
    value: String,
) {
    dataSource.context.getDataStore().edit {
        // The key name is built from both the gesture and the value, and the same value is stored
        // under it.
        it[stringPreferencesKey(UpdateKeyedAction(key, value))] = value
    }
}
