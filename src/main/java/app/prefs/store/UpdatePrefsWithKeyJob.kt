/*
 * Passes the gesture action and its optional string to SetGestureAction inside one DataStore edit,
 * so its writes apply together.
 */
package app.prefs.store

import androidx.datastore.preferences.core.edit
import launcher.model.GestureAction
import app.prefs.dataStore
import app.prefs.SetGestureAction

suspend fun LauncherViewModel.setDoubleTapAction(state: GestureAction, prefState: String?) {
    dataSource.context.dataStore.edit {
        it.SetGestureAction(state, prefState)
    }
}
