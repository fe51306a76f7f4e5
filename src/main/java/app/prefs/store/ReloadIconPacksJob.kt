/*
 * Loads the app list on the IO dispatcher, then, after that returns, builds an IconPreloader from
 * the current apps state, the selected icon pack and the context.
 */
package app.prefs.store

import app.launcher.IconPreloader
import app.prefs.AppListLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LauncherViewModel.reloadIconPacks() {
    withContext(Dispatchers.IO) {
        AppListLoader(repository).load()
    }
    withContext(Dispatchers.IO) {
        IconPreloader(repository.appsStateFlow.value, settings.value.selectedIconPackPackage, dataSource.context)
    }
}
