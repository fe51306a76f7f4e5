/*
 * Replaces an IOException thrown while reading preferences with empty preferences. Any other
 * throwable is rethrown unchanged.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Preferences>.PreferencesRecovery(throwable: Throwable) {
    if (throwable is IOException) {
        emit(emptyPreferences())
    } else {
        throw throwable
    }
}
