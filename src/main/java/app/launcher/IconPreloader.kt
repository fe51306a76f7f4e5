/*
 * Warms iconCache for the first 24 items, using loadBitmap's key format: the component key, plus
 * "_" and the pack when one is given. Cached keys are skipped, and a null icon is never stored.
 */
package app.launcher

import android.app.Application
import launcher.model.AppItem

suspend fun IconPreloader(items: List<AppItem>, iconPackPackage: String?, context: Application) {
    val toLoad = items.take(24)
    for (item in toLoad) {
        val key = if (iconPackPackage != null) {
            "${item.componentKey}_$iconPackPackage"
        } else {
            item.componentKey
        }
        if (AppIconLoader.iconCache.get(key) == null) {
            val icon = AppIconLoader.loadIcon(context, item, iconPackPackage)
            if (icon != null) AppIconLoader.iconCache.put(key, icon)
        }
    }
}
