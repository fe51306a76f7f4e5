/*
 * Renders the behavior and security settings body, which is shown only while the shared expanded
 * flag is true. It lists five on/off rows fed by current LauncherSettings values, each wired to
 * its own change callback, and ends with a row that starts a hidden-apps unlock action. No setting
 * state is held here, so the toggles move only when the caller recomposes with new settings.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.leap.launcher.MainActivity
import app.action.HiddenAppsUnlockAction
import launcher.model.AppItem
import launcher.model.LauncherSettings

class BehaviorSectionItem(
    private val columnScope: ColumnScope,
    private val expanded: MutableState<Boolean>,
    private val settings: LauncherSettings,
    private val onScrollSoundChange: (Boolean) -> Unit,
    private val onHapticChange: (Boolean) -> Unit,
    private val onAutoOpenKeyboardChange: (Boolean) -> Unit,
    private val onMathCalculatorChange: (Boolean) -> Unit,
    private val onLaunchCounterChange: (Boolean) -> Unit,
    private val hiddenApps: List<AppItem>,
    private val activity: MainActivity,
    private val biometricEnabled: MutableState<Boolean>
) {
    @Composable operator fun invoke(scope: LazyItemScope) {
        // Entry grows the height over 240 ms while fading in over 200 ms, and exit shrinks over
        // 200 ms while fading out over 160 ms, so each fade ends before its size change does.
        val wSlideIn = expandVertically(tween(240)) + fadeIn(tween(200))
        val wSlideOut = shrinkVertically(tween(200)) + fadeOut(tween(160))
        columnScope.AnimatedVisibility(expanded.value, enter = wSlideIn, exit = wSlideOut) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                settingToggleRow("Scroll Sound Effect", settings.soundFeedback, onScrollSoundChange)
                settingToggleRow("Haptic Vibration Feedback", settings.hapticFeedback, onHapticChange)
                settingToggleRow("Auto-open Keyboard in Drawer", settings.autoOpenKeyboard, onAutoOpenKeyboardChange)
                settingToggleRow("In-Drawer Math Calculator", settings.enableDrawerCalculator, onMathCalculatorChange)
                settingToggleRow("Show Offline App Launch Counter", settings.showAppLaunchCount, onLaunchCounterChange)
                // With three hidden apps this reads "Hidden Apps (3) • Biometric Protected", and
                // an empty list shows 0.
                val unlockText = "Hidden Apps (${hiddenApps.size}) • Biometric Protected"
                // Because it is keyed on activity, the action object is rebuilt only when the
                // activity changes and is otherwise reused across recompositions.
                actionClickRow(label = unlockText, onClick = remember(activity) { HiddenAppsUnlockAction(activity, biometricEnabled, 2) })
            }
        }
    }
}
