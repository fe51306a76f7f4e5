/*
 * Calls SetPref with the font scale on the mutable preferences inside one DataStore edit, written
 * atomically.
 */
package app.prefs.store

import androidx.datastore.preferences.core.edit
import launcher.model.FontScaleType
import app.prefs.dataStore
import app.prefs.SetPref

suspend fun LauncherViewModel.setFontScale(state: FontScaleType) {
    dataSource.context.dataStore.edit {
        it.SetPref(state)
    }
}
