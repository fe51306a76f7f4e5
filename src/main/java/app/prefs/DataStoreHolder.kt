/*
 * Gives every Context one shared preferences DataStore file, which SettingsRepository reads for
 * all of its flows.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "leap_launcher_prefs")
