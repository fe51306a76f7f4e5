package app.drawer

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.leap.launcher.R

/** Sets the phone's wallpaper to Leap's own image, drawn at the screen's size. */
fun setPhoneWallpaperFromLeap(context: Context) {
    val metrics = context.resources.displayMetrics
    try {
        val image = ContextCompat.getDrawable(context, R.drawable.leap_wallpaper)!!.toBitmap(metrics.widthPixels, metrics.heightPixels)
        WallpaperManager.getInstance(context).setBitmap(image)
        Toast.makeText(context, "Leap wallpaper set", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, "Could not set wallpaper", Toast.LENGTH_SHORT).show()
    }
}

/** Opens the system's wallpaper pickers (gallery, system wallpapers), which set the choice themselves. */
fun pickAndSetPhoneWallpaper(context: Context) {
    try {
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SET_WALLPAPER), "Choose Wallpaper").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, "No wallpaper picker found", Toast.LENGTH_SHORT).show()
    }
}
