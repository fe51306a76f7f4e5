/*
 * Renders the gesture settings body, which is visible only while the shared expanded flag is true
 * and uses the same enter and exit timings as the behavior section. It shows one row for each of
 * five gestures, passing that gesture's stored action, its stored package string, the full app
 * list and its own callback. It holds no state itself, so new choices appear only when it is
 * recomposed with updated settings.
 */
package app.drawer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import launcher.model.AppItem
import launcher.model.GestureAction
import launcher.model.LauncherSettings

class GestureSectionItem(
    private val columnScope: ColumnScope,
    private val expanded: MutableState<Boolean>,
    private val settings: LauncherSettings,
    private val apps: List<AppItem>,
    private val onSwipeUp: (GestureAction, String?) -> Unit,
    private val onSwipeDown: (GestureAction, String?) -> Unit,
    private val onSwipeLeft: (GestureAction, String?) -> Unit,
    private val onSwipeRight: (GestureAction, String?) -> Unit,
    private val onDoubleTap: (GestureAction, String?) -> Unit
) {
    /**
     * The transitions are rebuilt on each recomposition: a 240 ms expand with a 200 ms fade in,
     * and a 200 ms shrink with a 160 ms fade out.
     */
    @Composable operator fun invoke(scope: LazyItemScope) {
        val wSlideIn = expandVertically(tween(240)) + fadeIn(tween(200))
        val wSlideOut = shrinkVertically(tween(200)) + fadeOut(tween(160))
        columnScope.AnimatedVisibility(expanded.value, enter = wSlideIn, exit = wSlideOut) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Each callback takes a GestureAction plus a nullable String, matching the action
                // and package pair read from settings for that gesture.
                gestureSettingRow("Swipe Up", settings.swipeUpAction, settings.swipeUpPackage, apps, onSwipeUp)
                gestureSettingRow("Swipe Down", settings.swipeDownAction, settings.swipeDownPackage, apps, onSwipeDown)
                gestureSettingRow("Swipe Left", settings.swipeLeftAction, settings.swipeLeftPackage, apps, onSwipeLeft)
                gestureSettingRow("Swipe Right", settings.swipeRightAction, settings.swipeRightPackage, apps, onSwipeRight)
                gestureSettingRow("Double Tap", settings.doubleTapAction, settings.doubleTapPackage, apps, onDoubleTap)
            }
        }
    }
}
