/*
 * Turns an app's launcher activity into a Compose ImageBitmap. It tries four sources in order: a
 * drawable from the chosen icon pack, the badged LauncherApps icon for the item's user, the
 * PackageManager activity icon, and finally the application icon. The drawable that wins is
 * normalised to at most 144 pixels square. loadBitmap and IconPreloader share iconCache under one
 * key format, and loadIcon itself never reads or writes it. A failure at any step gives null
 * instead of throwing.
 */
package app.launcher

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Process
import android.util.LruCache

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

import launcher.model.AppItem

object AppIconLoader {
    /**
     * Holds up to 160 icons. With the default sizeOf each entry counts as one, so the bound is a
     * count, not bytes, and the least recently used key is evicted first.
     */
    val iconCache = LruCache<String, ImageBitmap>(160)

    fun loadIcon(context: Context, item: AppItem, iconPackPackage: String?): ImageBitmap? {
        return try {
            val userHandle = item.userHandle ?: Process.myUserHandle()
            val pm = context.packageManager
            val pkg = item.packageName
            val cls = item.activityName
            // Try icon pack first
            var iconPackDrawable: Drawable? = null
            if (iconPackPackage != null && !iconPackPackage.isBlank()) {
                try {
                    val iconPackRes = pm.getResourcesForApplication(iconPackPackage)
                    // This is the icon pack name for the exact activity. For example,
                    // com.example.app with com.example.app.MainActivity gives
                    // com_example_app_mainactivity, and a class name with no dot is used whole.
                    val resName = "${pkg.replace('.', '_')}_${cls.substringAfterLast('.', cls).lowercase()}"
                    // getIdentifier returns 0 when no such drawable exists, so a 0 falls back to
                    // the package-only name, e.g. com_example_app.
                    val resId = iconPackRes.getIdentifier(resName, "drawable", iconPackPackage)
                        .takeIf { it != 0 }
                        ?: iconPackRes.getIdentifier(pkg.replace('.', '_'), "drawable", iconPackPackage)
                    if (resId != 0) {
                        iconPackDrawable = iconPackRes.getDrawable(resId, null)
                    }
                } catch (_: Exception) { }
            }
            val launcherApps = try { context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps } catch (_: Exception) { null }
            val launcherAppsIcon = if (launcherApps != null) {
                try {
                    val component = ComponentName(pkg, cls)
                    val activities = launcherApps.getActivityList(pkg, userHandle)
                    // Prefers the exact component, but if it isn't listed for this user, any
                    // launcher activity of the package still supplies an icon.
                    val activity = activities.find { it.componentName == component } ?: activities.firstOrNull()
                    activity?.getBadgedIcon(context.resources.displayMetrics.densityDpi)
                } catch (_: Exception) { null }
            } else null
            val drawable = iconPackDrawable ?: launcherAppsIcon ?: try {
                pm.getActivityIcon(ComponentName(pkg, cls))
            } catch (_: Exception) {
                try { pm.getApplicationIcon(pkg) } catch (_: Exception) { null }
            }
            if (drawable != null) {
                val iconSize = 144
                // Bitmap-backed icons are only ever shrunk, to exactly 144x144 whatever their
                // aspect, and smaller ones are returned unscaled. Any other drawable is drawn into
                // a fresh 144x144 ARGB bitmap.
                val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
                    val original = drawable.bitmap
                    if (original.width > iconSize || original.height > iconSize) {
                        Bitmap.createScaledBitmap(original, iconSize, iconSize, true)
                    } else {
                        original
                    }
                } else {
                    Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888).also { bmp ->
                        val canvas = Canvas(bmp)
                        drawable.setBounds(0, 0, iconSize, iconSize)
                        drawable.draw(canvas)
                    }
                }
                bitmap.asImageBitmap()
            } else null
        } catch (_: Exception) { null }
    }

}

/**
 * The cached icon for the key, else a fresh load that is cached under it. The icon pack, if any, is
 * the key's suffix after the component key and "_".
 */
fun loadBitmap(key: String, item: AppItem, context: Context): ImageBitmap? =
    AppIconLoader.iconCache[key] ?: AppIconLoader.loadIcon(
        context, item, key.removePrefix(item.componentKey).removePrefix("_").ifEmpty { null }
    )?.also { AppIconLoader.iconCache.put(key, it) }
