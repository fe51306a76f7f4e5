/*
 * Lists installed icon packs by querying activities for four theme intent actions, keeping each
 * package once, drawing its icon into a 72x72 bitmap and publishing the list to the UI state.
 * ScanThemeAppsJob lets the scan start as a plain launch block.
 */
package app.prefs.store

import android.content.Intent
import androidx.compose.ui.graphics.asImageBitmap
import app.launcher.IconPackInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The scan as a launch block for Java callers (DelegatingAction): invoke runs the scan with the
 * launch's continuation, the calling form of a suspend lambda.
 */
class ScanThemeAppsJob(
    private val viewModel: LauncherViewModel,
    continuation: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Runs the scan on the calling thread with completion as its continuation, and returns
     * COROUTINE_SUSPENDED if it suspends, otherwise its result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { viewModel.scanThemeApps() }.startCoroutineUninterceptedOrReturn(completion)
}

suspend fun LauncherViewModel.scanThemeApps() {
    val packs = mutableListOf<IconPackInfo>()
    val pm = dataSource.context.packageManager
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
            // add returns false for a package already matched by an earlier action, so each
            // package is kept only once.
            if (!seen.add(pkg)) continue
            val label = info.loadLabel(pm).toString()
            // Any failure while loading or drawing the icon still lists the pack, with a null
            // icon.
            val icon = try {
                val drawable = info.loadIcon(pm)
                val bmp = android.graphics.Bitmap.createBitmap(72, 72, android.graphics.Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(bmp)
                drawable.setBounds(0, 0, 72, 72)
                drawable.draw(canvas)
                bmp.asImageBitmap()
            } catch (_: Exception) { null }
            packs.add(IconPackInfo(packageName = pkg, name = label, icon = icon))
        }
    }
    // Set once, after all actions are scanned, and empty when nothing matches.
    mutableUiState.value = packs
}
