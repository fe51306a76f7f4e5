package app.prefs.store

import app.launcher.IconPreloader
import app.prefs.AppListLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Preloading starts only after the loader block finishes, and reads appsStateFlow.value once, so
 * later updates are not preloaded.
 */
private suspend fun PreferencesHolder.reloadIconPacks() {
    withContext(Dispatchers.IO) {
        AppListLoader(repository)
    }
    withContext(Dispatchers.IO) {
        IconPreloader(repository.appsStateFlow.value, application = application).preloadAll()
    }
}
