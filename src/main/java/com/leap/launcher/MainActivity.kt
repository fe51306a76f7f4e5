package com.leap.launcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Bundle
import android.os.Process
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import app.action.ContentLambda
import app.action.Screen
import app.prefs.store.LauncherViewModel
import holder.SystemBarsHolder
import launcher.model.AppItem

/** A FragmentActivity, because the hidden apps unlock runs a BiometricPrompt on it. */
class MainActivity : FragmentActivity() {
    val viewModel: LauncherViewModel by viewModels()

    // The screen AnimatedContent shows; the actions write it.
    val screen: MutableState<Screen> = mutableStateOf(Screen.Home)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every screen pads for the system bars itself.
        enableEdgeToEdge()
        val systemBars = SystemBarsHolder(WindowCompat.getInsetsController(window, window.decorView))
        setContent { ContentLambda(0, this, systemBars)() }
    }
}

/**
 * Starts the app's launcher activity for its user; another profile's app goes through
 * LauncherApps. If that fails, the package's launch intent is tried, then a toast is shown.
 */
fun launchApp(context: Context, app: AppItem) {
    val component = ComponentName(app.packageName, app.activityName)
    val user = app.userHandle ?: Process.myUserHandle()
    try {
        if (user == Process.myUserHandle()) {
            context.startActivity(
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(component)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            )
        } else {
            val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            launcherApps.startMainActivity(component, user, null, null)
        }
    } catch (_: Exception) {
        val intent = context.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            Toast.makeText(context, "Cannot open ${app.displayLabel}", Toast.LENGTH_SHORT).show()
        }
    }
}
