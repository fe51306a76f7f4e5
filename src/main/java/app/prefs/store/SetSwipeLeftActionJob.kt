package app.prefs.store

import androidx.datastore.preferences.core.edit
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import launcher.model.GestureAction

suspend fun LauncherViewModel.setSwipeLeftAction(
    key: GestureAction,
    value: String?,
) {
    dataSource.context.dataStore.edit {
        // As SetSwipeUpAction does for swipe up: the action by name, and the package only when given.
        it[PreferenceKeys.swipeLeftAction] = key.name
        if (value != null) it[PreferenceKeys.swipeLeftPackage] = value else it.remove(PreferenceKeys.swipeLeftPackage)
    }
}
