/*
 * Draws the launcher home screen and turns touches on it into configured actions. A vertical
 * gradient background is drawn first, then an optional black dimming layer, then the arc wheel of
 * home apps and the clock, with gesture zones stacked above them. The top zone runs the swipe-up
 * binding. The bottom zone handles double taps and four-way swipes. Every gesture goes through
 * performGestureAction, which plays haptic feedback if enabled and then runs one GestureAction,
 * falling back to a toast or to opening the drawer when the action cannot be carried out.
 */
package app.drawer

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.clockwidget.ArcAppWheel
import app.clockwidget.MinimalClock
import app.theme.LocalLeapColors
import com.leap.launcher.service.LeapAccessibilityService
import kotlin.math.abs
import launcher.model.AppItem
import launcher.model.ComposableSlot
import launcher.model.GestureAction
import launcher.model.LauncherSettings

@Composable
fun HomeScreen(
    homeApps: List<AppItem>,
    settings: LauncherSettings,
    launchCounts: Map<String, Int>,
    onOpenDrawer: () -> Unit,
    onOpenSettings: () -> Unit,
    onAppClick: (AppItem) -> Unit,
    onAppLongClick: (AppItem) -> Unit,
    onClockClick: () -> Unit,
    onDateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalLeapColors.current
    // The context and view are read during composition because performGestureAction runs later
    // from pointer callbacks, where composition locals cannot be read.
    val context = LocalContext.current
    val view = LocalView.current
    
    // Dim the device wallpaper according to the blur setting
    val useWallpaperOverlay = settings.themeMode == ComposableSlot.DEVICE_WALLPAPER && settings.wallpaperBlurRadius > 0
    // The blur radius is scaled linearly and clamped: radius 10 gives 10/30*0.18 = 0.06, radius 30
    // gives 0.18, and radius 50 gives 0.30, which is clamped to 0.25.
    val overlayAlpha = if (useWallpaperOverlay) {
        // Map blur to overlay alpha
        (settings.wallpaperBlurRadius / 30f * 0.18f).coerceIn(0f, 0.25f)
    } else {
        // Without the device-wallpaper theme, or with a blur radius of zero or less, no overlay is
        // drawn and this alpha goes unused.
        0f
    }
    
    // Later children sit above earlier ones and see touches first, so the gesture zones are
    // declared last.
    // The clock is raised above the top zone so its taps reach it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = colors.backgroundGradient
                )
            )
    ) {
        // Wallpaper dimming overlay
        if (useWallpaperOverlay) {
            // This layer fills the whole screen and is declared before the wheel and clock, so it
            // darkens only the background beneath them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = overlayAlpha))
            )
        }
        
        // Arc wheel of home apps
        ArcAppWheel(
            apps = homeApps,
            onAppClick = onAppClick,
            onAppLongClick = onAppLongClick,
            onEmptySpaceLongClick = onOpenSettings,
            modifier = Modifier.fillMaxSize(),
            displayMode = settings.appDisplayMode,
            handedness = settings.arcHandedness,
            showLetterIndex = settings.showBatteryArc,
            showNotificationCounts = settings.showAppLaunchCount,
            notificationCounts = launchCounts,
            iconPack = settings.selectedIconPackPackage,
            hapticsEnabled = settings.hapticFeedback,
            soundFeedback = settings.soundFeedback
        )

        // Top-left corner Clock
        Column(
            modifier = Modifier
                .zIndex(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clock's click and date-click callbacks are passed straight through from the
            // caller.
            MinimalClock(
                is24Hour = settings.clockFormat24h,
                showSecondary = settings.showDate,
                widgetMode = settings.clockWidgetMode,
                textAlignment = settings.textAlignment,
                onClockClick = onClockClick,
                onDateClick = onDateClick
            )
        }

        // Gesture zone: top 130dp
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .statusBarsPadding()
                .pointerInput(settings) {
                    // The threshold is tested against each movement delta on its own, not a
                    // running total, so only a fast upward move crosses -50 px. Keying
                    // pointerInput on settings restarts this block when settings change, so the
                    // actions read here stay current.
                    // One drag runs the action once, however many of its deltas cross the threshold.
                    var fired = false
                    // onDragStart clears the flag, so each new drag can fire once again.
                    detectVerticalDragGestures(onDragStart = { fired = false }) { _, dragAmount ->
                        if (dragAmount < -50) {
                            if (fired) return@detectVerticalDragGestures
                            fired = true
                            // This uses the swipe-up binding, the same one the bottom zone's
                            // upward swipe uses, so an upward flick at either edge runs the same
                            // action.
                            performGestureAction(settings, view, context, onOpenDrawer, homeApps, settings.swipeUpAction, settings.swipeUpPackage)
                        }
                    }
                }
        )

        // Gesture zone: bottom 180dp
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .pointerInput(settings) {
                    // This is a separate pointerInput block from the drag detector below, so
                    // double taps are recognised independently of swipes in the same zone.
                    detectTapGestures(
                        onDoubleTap = {
                            performGestureAction(settings, view, context, onOpenDrawer, homeApps, settings.doubleTapAction, settings.doubleTapPackage)
                        }
                    )
                }
                .pointerInput(settings) {
                    // Unlike the top zone, these totals add up every delta of one drag and are
                    // judged only when the finger lifts; they are reset at drag start so a
                    // previous drag never carries over.
                    var dx = 0f
                    var dy = 0f
                    detectDragGestures(
                        onDragStart = { dx = 0f; dy = 0f },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            dx += dragAmount.x
                            dy += dragAmount.y
                        },
                        onDragEnd = {
                            if (abs(dx) > abs(dy) && abs(dx) > 60f) {
                                // Horizontal wins only when it dominates and passes 60 px. For
                                // example, dx=80 and dy=-30 is a right swipe. dx=40 and dy=-70 is
                                // judged as vertical and becomes a swipe up. dx=-55 and dy=20 runs
                                // nothing, since the horizontal distance is too short and the
                                // vertical one is within ±50.
                                if (dx > 0f) {
                                    performGestureAction(settings, view, context, onOpenDrawer, homeApps, settings.swipeRightAction, settings.swipeRightPackage)
                                } else {
                                    performGestureAction(settings, view, context, onOpenDrawer, homeApps, settings.swipeLeftAction, settings.swipeLeftPackage)
                                }
                            } else if (dy < -50f) {
                                // Screen y grows downward, so a negative total means the finger
                                // moved up.
                                performGestureAction(settings, view, context, onOpenDrawer, homeApps, settings.swipeUpAction, settings.swipeUpPackage)
                            } else if (dy > 50f) {
                                performGestureAction(settings, view, context, onOpenDrawer, homeApps, settings.swipeDownAction, settings.swipeDownPackage)
                            }
                        }
                    )
                }
        )
    }
}

/**
 * Runs one configured gesture action. Haptic feedback fires first whenever it is enabled, even for
 * actions that fall into the empty else branch. Some branches try more than one route: an
 * accessibility global action, then a platform fallback, then a toast or the app drawer. pkgName
 * is used only by OPEN_APP.
 */
fun performGestureAction(
    settings: LauncherSettings,
    view: View,
    context: Context,
    onOpenDrawer: () -> Unit,
    homeApps: List<AppItem>,
    action: GestureAction,
    pkgName: String?
) {
    if (settings.hapticFeedback) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
    when (action) {
        GestureAction.OPEN_DRAWER -> onOpenDrawer()
        GestureAction.NOTIFICATIONS -> {
            // The accessibility service is reached through its static instance, which is null
            // unless the service is running; the global action's boolean result decides whether
            // the fallback runs.
            val svc = LeapAccessibilityService.instance
            if (svc != null && svc.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)) {
                // Gesture handled
            } else {
                try {
                    // The fallback calls the status bar service's expand method by reflection, so
                    // any failure, such as a missing class or method or a refused call, ends in
                    // the catch and shows the toast.
                    val service = context.getSystemService("statusbar")
                    val clazz = Class.forName("android.app.StatusBarManager")
                    val method = clazz.getMethod("expandNotificationsPanel")
                    method.invoke(service)
                } catch (e: Exception) {
                    Toast.makeText(context, "Enable Leap Gestures in Accessibility settings to swipe notifications", Toast.LENGTH_SHORT).show()
                }
            }
        }
        GestureAction.QUICK_SETTINGS -> {
            val svc = LeapAccessibilityService.instance
            if (svc != null && svc.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS)) {
                // Gesture handled
            } else {
                try {
                    val service = context.getSystemService("statusbar")
                    val clazz = Class.forName("android.app.StatusBarManager")
                    // This uses the same reflection route as the notifications fallback, but calls
                    // the settings-panel method instead.
                    val method = clazz.getMethod("expandSettingsPanel")
                    method.invoke(service)
                } catch (e: Exception) {
                    Toast.makeText(context, "Enable Leap Gestures in Accessibility settings to swipe quick settings", Toast.LENGTH_SHORT).show()
                }
            }
        }
        GestureAction.LOCK_SCREEN -> {
            val svc = LeapAccessibilityService.instance
            // The lock-screen global action needs API 28 or higher; it has no reflection fallback,
            // so on older releases, or with the service off, only the toast appears.
            if (svc != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && svc.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN))) {
                // Gesture handled
            } else {
                Toast.makeText(context, "Enable Leap Gestures in Accessibility settings to lock screen", Toast.LENGTH_SHORT).show()
            }
        }
        GestureAction.OPEN_CAMERA -> {
            try {
                val intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context is
                    // not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                // A missing camera handler surfaces as an exception from startActivity, which is
                // reported here as a toast.
                Toast.makeText(context, "Camera app not found", Toast.LENGTH_SHORT).show()
            }
        }
        GestureAction.OPEN_PHONE -> {
            try {
                // ACTION_DIAL only opens the dialer and places no call.
                val intent = Intent(android.content.Intent.ACTION_DIAL).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, "Phone app not found", Toast.LENGTH_SHORT).show()
            }
        }
        GestureAction.OPEN_APP -> {
            if (!pkgName.isNullOrBlank()) {
                // An app already on the home screen is launched through the shared launchApp
                // helper; other packages fall through to the package manager.
                val appObj = homeApps.find { it.packageName == pkgName }
                if (appObj != null) {
                    com.leap.launcher.launchApp(context, appObj)
                } else {
                    try {
                        // A null launch intent means the package is not installed or has no
                        // launcher activity; that case, any exception from starting it, and a
                        // blank or null package name all open the drawer instead.
                        val intent = context.packageManager.getLaunchIntentForPackage(pkgName)
                        if (intent != null) {
                            context.startActivity(intent)
                        } else {
                            onOpenDrawer()
                        }
                    } catch (e: Exception) {
                        onOpenDrawer()
                    }
                }
            } else {
                onOpenDrawer()
            }
        }
        else -> {}
    }
}
