/*
 * Reads the settings once to set the window's wallpaper and blur flags, then keeps collecting
 * showStatusBar and shows or hides the status bar on each change. The collect never completes on
 * its own, so the call suspends until its coroutine is cancelled. A later change to themeMode or
 * wallpaperBlurRadius is not picked up by this run.
 */
package app.action

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.WindowManager
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.leap.launcher.MainActivity
import kotlinx.coroutines.CoroutineScope
import launcher.model.ComposableSlot
import launcher.model.LauncherSettings

/**
 * Applies the theme to the window: the wallpaper shows behind the wallpaper theme, blurred by its
 * radius, and the status bar follows showStatusBar for as long as the effect runs.
 */
class ObserveUiState(
    private val activity: MainActivity,
    private val uiState: State<LauncherSettings>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val window = activity.window
        val settings = uiState.value
        val showWallpaper = settings.themeMode == ComposableSlot.DEVICE_WALLPAPER
        if (showWallpaper) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER)
            // A transparent background lets the wallpaper behind the window show through.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER)
        }
        // Blurring what lies behind the window needs API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Outside the wallpaper theme the radius is forced to 0, so a stored radius of, say,
            // 20 still clears the blur flag.
            val radius = if (showWallpaper) settings.wallpaperBlurRadius else 0
            if (radius > 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            }
            // Assigning attributes back is what applies the changed blurBehindRadius to the
            // window.
            window.attributes = window.attributes.apply { blurBehindRadius = radius }
        }
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // snapshotFlow emits the current value first, then only values that differ from the last
        // one.
        snapshotFlow { uiState.value.showStatusBar }.collect { show ->
            if (show) {
                controller.show(WindowInsetsCompat.Type.statusBars())
            } else {
                controller.hide(WindowInsetsCompat.Type.statusBars())
            }
        }
    }
}
