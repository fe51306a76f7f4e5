/*
 * Runs the action sheet entry that kind picks, for the one app this object was built with. Kinds 0
 * and 1 launch store jobs in the view model's scope, kinds 2 to 4 start system screens, and any
 * other kind does nothing.
 */
package app.action

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.prefs.store.AddAppEntryJob
import app.prefs.store.RemoveAppEntryJob
import com.leap.launcher.MainActivity
import kotlinx.coroutines.launch
import launcher.model.AppItem

/**
 * The action sheet's actions for one app: 0 toggles the pin, 1 hides it, 2 opens its system info,
 * 3 shares it and 4 asks to uninstall it.
 */
class AppSheetAction(
    private val activity: MainActivity,
    private val item: AppItem,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // This is built for every kind, though only kinds 2 and 4 use it.
        val packageUri = Uri.parse("package:" + item.packageName)
        when (kind) {
            0 -> viewModel.viewModelScope.launch { RemoveAppEntryJob(viewModel, item).run() }
            1 -> viewModel.viewModelScope.launch { AddAppEntryJob(viewModel, item).run() }
            2 -> start(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri))
            3 -> {
                val share = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "${item.displayLabel}: https://play.google.com/store/apps/details?id=${item.packageName}")
                // Wrapping the share intent in a chooser makes the system ask which app to share
                // with.
                start(Intent.createChooser(share, "Share ${item.displayLabel}"))
            }
            4 -> start(Intent(Intent.ACTION_DELETE, packageUri))
        }
    }

    /**
     * Swallows ActivityNotFoundException, so a device with no handler for the screen leaves the
     * tap without effect.
     */
    private fun start(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }
}
