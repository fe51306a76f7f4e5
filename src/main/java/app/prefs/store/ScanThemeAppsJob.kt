package app.prefs.store

import android.content.Intent
import androidx.compose.ui.graphics.asImageBitmap
import app.launcher.IconPackInfo

/**
 * Lists every package that answers any of these launcher theme actions.
 */
private suspend fun PreferencesHolder.scanThemeApps() {
    val packs = mutableListOf<IconPackInfo>()
    val pm = application.packageManager
    val intents = listOf(
        "org.adw.launcher.THEMES",
        "com.novalauncher.THEME",
        "com.fede.launcher.THEME_ICONPACK",
        "com.teslacoilsw.launcher.THEME"
    )
    val seen = mutableSetOf<String>()
    for (action in intents) {
        val resolveInfos = pm.queryIntentActivities(
            Intent(action),
            0
        )
        for (info in resolveInfos) {
            val pkg = info.activityInfo.packageName!!
            // A package matching several actions is listed once, with the label and icon from the
            // first action that matched.
            if (!seen.add(pkg)) continue
            val label = info.loadLabel(pm).toString()
            // Icons are drawn into a 72x72 ARGB bitmap; if this fails the pack is still listed,
            // just with a null icon.
            val icon = try {
                val drawable = info.loadIcon(pm)
                val bmp = android.graphics.Bitmap.createBitmap(72, 72, android.graphics.Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(bmp)
                drawable.setBounds(0, 0, 72, 72)
                drawable.draw(canvas)
                bmp.asImageBitmap()
            } catch (_: Exception) { null }
            packs.add(IconPackInfo(packageName = pkg, label = label, icon = icon))
        }
    }
    // Replaces the whole list, so an empty scan publishes an empty list.
    mutableUiState.value = packs
}
