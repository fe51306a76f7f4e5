/*
 * Holds the app list that AppListLoader publishes and the system handles it reads while loading.
 * appsFlow starts empty and is the writable state; appsStateFlow is a read-only view of that same
 * state.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.os.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import launcher.model.AppItem

class AppDataSource(private val application: Application) {

    val appsFlow: MutableStateFlow<List<AppItem>> = MutableStateFlow(emptyList())
    val appsStateFlow: StateFlow<List<AppItem>> = appsFlow.asStateFlow()

    val packageManager: PackageManager = application.packageManager
    /**
     * Both service lookups become null on any exception or on a result of another type. If either
     * is null, the loader skips its LauncherApps pass.
     */
    val launcherApps: LauncherApps? = try {
        application.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps
    } catch (_: Exception) { null }
    val userManager: UserManager? = try {
        application.getSystemService(Context.USER_SERVICE) as? UserManager
    } catch (_: Exception) { null }

    val ownPackageName: String = application.packageName
}
