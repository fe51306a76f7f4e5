package com.leap.launcher.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered in the manifest for package added, removed and changed. It runs whatever callback the
 * current view model installed (reload the apps, then rescan icon packs); with none set it does
 * nothing.
 */
class PackageChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        changeCallback?.invoke()
    }

    companion object {
        @JvmStatic
        var changeCallback: (() -> Any?)? = null
    }
}
