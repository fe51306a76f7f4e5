package app.prefs.store

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.SetKeyedAction
import app.prefs.getDataStore
import launcher.model.GestureAction

suspend fun PreferencesHolder.setKeyedPreference(
    key: GestureAction,
    value: String,
) {
    dataSource.context.getDataStore().edit {
        // The key name is built from both the gesture and the value, and the value is also what
        // gets stored.
        it[stringPreferencesKey(SetKeyedAction(key, value))] = value
    }
}
