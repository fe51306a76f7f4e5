package app.action

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.provider.AlarmClock
import android.provider.CalendarContract
import com.leap.launcher.MainActivity

/**
 * A no-argument screen action; the kind picks what it does: 1 opens Settings, 2 the drawer, 3 goes
 * Home from Settings, 4 opens the clock app, 5 the calendar and 6 closes the drawer.
 */
class ActivityAction(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.screen.value = Screen.Settings
            2 -> activity.screen.value = Screen.AppDrawer
            3 -> activity.screen.value = Screen.Home
            4 -> startOrIgnore(Intent(AlarmClock.ACTION_SHOW_ALARMS))
            5 -> {
                // The calendar opens on today.
                val uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
                ContentUris.appendId(uri, System.currentTimeMillis())
                startOrIgnore(Intent(Intent.ACTION_VIEW).setData(uri.build()))
            }
            6 -> {
                activity.viewModel.clearQuery()
                activity.screen.value = Screen.Home
            }
        }
    }

    // A device without a clock or calendar app leaves the tap without effect.
    private fun startOrIgnore(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }
}
