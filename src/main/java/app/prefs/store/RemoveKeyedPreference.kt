package app.prefs.store

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.RemoveKeyedAction
import app.prefs.getDataStore
import launcher.model.GestureAction

suspend fun PreferencesHolder.removeKeyedPreference(
    key: GestureAction,
    value: String,
) {
    dataSource.context.getDataStore().edit {
        // The key name is built from both the gesture and the value, and that value is written
        // under it.
        it[stringPreferencesKey(RemoveKeyedAction(key, value))] = value
    }
}
