package app.action

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.leap.launcher.MainActivity
import app.theme.LeapTheme
import app.theme.appTypography
import holder.SystemBarsHolder
import kotlinx.coroutines.CoroutineScope
import launcher.model.LauncherSettings

/**
 * Two composable bodies chosen by caseIndex: 0 is the activity root, where value is the
 * MainActivity and content the SystemBarsHolder; any other index is the theme body, where value is
 * a ColorScheme and content the composable lambda to wrap.
 */
class ContentLambda(val caseIndex: Int, val value: Any?, val content: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val contentArg = content
        val valueArg = value
        when (caseIndex) {
            0 -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                // Skips the body when nothing changed and the composer allows skipping.
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        878643839,
                        intValue,
                        -1,
                        "com.leap.launcher.MainActivity.onCreate.<anonymous> (MainActivity.kt:77)"
                    )
                }
                val activity = valueArg as MainActivity
                // Reading these states later subscribes this composition, so any emission
                // recomposes the parts that read them.
                val uiState = SnapshotStateKt.collectAsState(activity.viewModel.settings, null, composer, 0, 1)
                val pendingList = SnapshotStateKt.collectAsState(activity.viewModel.pendingList, null, composer, 0, 1)
                val itemsState = SnapshotStateKt.collectAsState(activity.viewModel.items, null, composer, 0, 1)
                val searchState = SnapshotStateKt.collectAsState(activity.viewModel.search, null, composer, 0, 1)
                val sortState = SnapshotStateKt.collectAsState(activity.viewModel.sort, null, composer, 0, 1)
                val drawerState = SnapshotStateKt.collectAsState(activity.viewModel.drawer, null, composer, 0, 1)
                val navState = SnapshotStateKt.collectAsState(activity.viewModel.navigation, null, composer, 0, 1)
                val selectedItem = SnapshotStateKt.collectAsState(activity.viewModel.selectedItem, null, composer, 0, 1)
                // Remembered without keys: the overlay flag starts false and persists across
                // recompositions while this slot stays in the composition.
                composer.startReplaceGroup(-221372371)
                var overlayState = composer.rememberedValue()
                if (overlayState == Composer.Empty) {
                    overlayState = SnapshotStateKt.mutableStateOf(false, null, 2, null)
                    composer.updateRememberedValue(overlayState)
                }
                val overlayVisible = overlayState as MutableState<Boolean>
                composer.endReplaceGroup()
                val themeMode = (uiState.value as LauncherSettings).themeMode
                val wallpaperBlurRadius = (uiState.value as LauncherSettings).wallpaperBlurRadius
                composer.startReplaceGroup(-221365485)
                // The effect block is rebuilt when the uiState object or activity changes, yet it
                // only restarts when a LaunchedEffect key changes.
                val changedInstance = composer.changed(uiState) or composer.changedInstance(activity)
                var effect = composer.rememberedValue()
                if (changedInstance || effect == Composer.Empty) {
                    effect = ObserveUiState(activity, uiState, null)
                    composer.updateRememberedValue(effect)
                }
                val observeEffect = effect as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // A change in theme mode or blur radius cancels the running ObserveUiState
                // coroutine and starts a new one; other settings changes leave it running.
                EffectsKt.LaunchedEffect(themeMode, wallpaperBlurRadius, observeEffect, composer, 0)
                // Theme mode is read again here, so LeapTheme follows the latest settings value.
                LeapTheme(
                    (uiState.value as LauncherSettings).themeMode,
                    ComposableLambdaKt.rememberComposableLambda(
                        1800233322,
                        true,
                        MainContentLambda(contentArg as SystemBarsHolder, activity, navState, overlayVisible, pendingList, uiState, sortState, itemsState, searchState, drawerState, selectedItem),
                        composer,
                        54
                    ),
                    composer,
                    48
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            else -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -294252499,
                        intValue,
                        -1,
                        "com.leap.launcher.ui.theme.LeapTheme.<anonymous> (Theme.kt:165)"
                    )
                }
                var typography = appTypography
                // Shapes are left at their default; only the colour scheme, typography and content
                // are supplied.
                MaterialThemeKt.MaterialTheme(valueArg as ColorScheme, null, typography, contentArg as ComposableLambda, composer, 0, 2)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }


}
