/*
 * Any LauncherApps event, whatever its package names, user or replacing flag, starts the same
 * viewModel.reloadApps call. LauncherViewModel registers this object in init and unregisters it in
 * onCleared.
 */
package app.prefs.store

import android.content.pm.LauncherApps
import android.os.UserHandle

/** Reloads the app list whenever installed packages change. */
class LauncherAppsCallback(
    private val viewModel: LauncherViewModel
) : LauncherApps.Callback() {

    /**
     * The package name is unused, so one added app triggers the same reload as many.
     */
    override fun onPackageAdded(packageName: String, user: UserHandle) {
        viewModel.reloadApps()
    }

    override fun onPackageChanged(packageName: String, user: UserHandle) {
        viewModel.reloadApps()
    }

    override fun onPackageRemoved(packageName: String, user: UserHandle) {
        viewModel.reloadApps()
    }

    override fun onPackagesAvailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) {
        viewModel.reloadApps()
    }

    override fun onPackagesUnavailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) {
        viewModel.reloadApps()
    }
}
