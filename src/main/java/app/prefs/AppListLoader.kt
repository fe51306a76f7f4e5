/*
 * Builds the app list and stores it in AppDataSource.appsFlow. load() first asks LauncherApps for
 * activities in each user profile. Only if that yields nothing does it query PackageManager for
 * MAIN/LAUNCHER activities in the current user. Both passes skip this app's own package and catch
 * failures, so a partial or empty list is still published after de-duplication and sorting.
 */
package app.prefs

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Process
import android.util.Log
import app.prefs.store.ComparatorDelegate
import launcher.model.AppItem

class AppListLoader(private val source: AppDataSource) {

    fun load() {
        val apps = mutableListOf<AppItem>()

        val launcherApps = source.launcherApps
        val pm = source.packageManager
        val ownPkg = source.ownPackageName

        // Method 1: LauncherApps API, across all user profiles
        if (launcherApps != null && source.userManager != null) {
            // A null or throwing profile query falls back to the current user alone, so at least
            // one profile is scanned.
            val profiles = try {
                source.userManager.userProfiles ?: listOf(Process.myUserHandle())
            } catch (_: Exception) {
                listOf(Process.myUserHandle())
            }
            for (profile in profiles) {
                try {
                    // A failure in one profile is logged below and the loop moves on to the next,
                    // keeping apps already collected.
                    val activities = launcherApps.getActivityList(null, profile) ?: emptyList()
                    for (activity in activities) {
                        val pkg = activity.applicationInfo.packageName
                        if (pkg == ownPkg) continue
                        apps.add(
                            AppItem(
                                label = activity.label?.toString() ?: pkg,
                                packageName = pkg,
                                activityName = activity.name ?: "",
                                userHandle = profile,
                                firstInstallTime = try {
                                    // An unreadable install time becomes 0L rather than dropping
                                    // the app.
                                    activity.firstInstallTime
                                } catch (_: Exception) {
                                    0L
                                }
                            )
                        )
                    }
                } catch (e: Exception) {
                    Log.w("AppRepository", "Error getting launcher activity list: ${e.message}")
                }
            }
        }

        // Method 2: PackageManager fallback
        if (apps.isEmpty()) {
            // Reached both when LauncherApps was unavailable and when it returned no activities in
            // any profile.
            val intent = Intent(Intent.ACTION_MAIN, null).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            @Suppress("DEPRECATION")
            val mainApps = try { pm.queryIntentActivities(intent, 0) } catch (_: Exception) { emptyList<ResolveInfo>() }
            for (info in mainApps) {
                val pkg = info.activityInfo?.packageName ?: continue
                if (pkg == ownPkg) continue
                apps.add(
                    AppItem(
                        label = try {
                            info.loadLabel(pm).toString()
                        } catch (_: Exception) {
                            pkg
                        },
                        packageName = pkg,
                        activityName = info.activityInfo?.name ?: "",
                        userHandle = Process.myUserHandle(),
                        firstInstallTime = try {
                            // Needs a separate package lookup for each app; a package that cannot
                            // be found gives 0L.
                            pm.getPackageInfo(pkg, 0).firstInstallTime
                        } catch (_: Exception) {
                            0L
                        }
                    )
                )
            }
        }

        // distinctBy keeps the first item for each componentKey. A component listed twice in one
        // profile appears once, while the same component in two profiles stays twice because the
        // key includes the user handle.
        val sorted = apps
            .distinctBy { it.componentKey }
            .sortedWith(ComparatorDelegate(5))

        val appsFlow = source.appsFlow
        // Assigning replaces the whole list, and StateFlow does not emit if the new list equals
        // the current one.
        appsFlow.value = sorted
    }
}
