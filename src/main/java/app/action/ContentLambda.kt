/*
 * Picks what to render from caseIndex. For index 0, value is the MainActivity: its view model's
 * flows are collected into Compose State and passed to MainContentLambda inside LeapTheme. Any
 * other index wraps content in MaterialTheme, using value as the color scheme. value and content
 * are untyped and cast on every call, so the caller must pass objects that match the index.
 */
package app.action

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.leap.launcher.MainActivity
import app.theme.LeapTheme
import app.theme.appTypography
import holder.SystemBarsHolder
import kotlinx.coroutines.CoroutineScope
import launcher.model.LauncherSettings

class ContentLambda(val caseIndex: Int, val value: Any?, val content: Any?) {
    @Composable
    operator fun invoke() {
        val contentArg = content
        val valueArg = value
        // A wrong pairing of index and arguments fails here with a ClassCastException, not at
        // construction.
        when (caseIndex) {
            0 -> {
                val activity = valueArg as MainActivity
                val uiState = activity.viewModel.settings.collectAsState()
                val pendingList = activity.viewModel.apps.collectAsState()
                val searchResultsState = activity.viewModel.searchResults.collectAsState()
                val hiddenAppsState = activity.viewModel.hiddenApps.collectAsState()
                val launchCountsState = activity.viewModel.launchCounts.collectAsState()
                val iconPacksState = activity.viewModel.iconPacks.collectAsState()
                val navState = activity.viewModel.query.collectAsState()
                val selectedItem = activity.viewModel.selected.collectAsState()
                // This flag is remembered across recompositions, starts false, and is the one
                // writable state handed down to the main content and its callbacks.
                val overlayState = remember { mutableStateOf(false) }
                val overlayVisible = overlayState as MutableState<Boolean>
                // Reading these settings here subscribes this composable to settings changes, so
                // the values below stay current.
                val themeMode = (uiState.value as LauncherSettings).themeMode
                val wallpaperBlurRadius = (uiState.value as LauncherSettings).wallpaperBlurRadius
                // Keyed on uiState and activity, so the effect object is rebuilt only when those
                // change, not on every recomposition.
                val effect = remember(uiState, activity) { ObserveUiState(activity, uiState) }
                val observeEffect = effect as suspend CoroutineScope.() -> Unit
                // The effect restarts whenever the theme mode or the wallpaper blur radius
                // changes; other settings changes do not restart it.
                LaunchedEffect(themeMode, wallpaperBlurRadius, observeEffect)
                LeapTheme(
                    (uiState.value as LauncherSettings).themeMode,
                    {
                        MainContentLambda(contentArg as SystemBarsHolder, activity, navState, overlayVisible, pendingList, uiState, launchCountsState, searchResultsState, hiddenAppsState, iconPacksState, selectedItem)()
                    }
                )
            }
            else -> {
                // Covers every index other than 0.
                var typography = appTypography
                MaterialTheme(colorScheme = valueArg as ColorScheme, typography = typography, content = contentArg as @Composable () -> Unit)
            }
        }
    }


}
