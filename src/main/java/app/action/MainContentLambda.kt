/*
 * Draws the launcher's root UI. It sets the system bar icon style from the current theme, adds a
 * back handler and a gradient background, animates between Screen values, and layers the app
 * action sheet and the first-time guide on top. Every input is Compose State collected by the
 * caller, so reading .value here triggers recomposition when the data changes. overlayVisible is
 * the one writable input: it gates both back handling and the guide, and it is also passed to
 * callbacks that may change it. Callbacks are wrapped in remember with keys, so they keep the same
 * identity across recompositions.
 */
package app.action

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import app.launcher.IconPackInfo
import app.theme.LocalLeapColors
import app.theme.ThemeColors
import com.leap.launcher.MainActivity
import common.EntryFormatter
import app.clockwidget.AppActionSheet
import app.clockwidget.FirstTimeGuideOverlay
import holder.SystemBarsHolder
import launcher.model.AppItem
import launcher.model.LauncherSettings

class MainContentLambda(val systemBars: SystemBarsHolder, val activity: MainActivity, val navState: State<String>, val overlayVisible: MutableState<Boolean>, val pendingList: State<List<AppItem>>, val uiState: State<LauncherSettings>, val launchCountsState: State<Map<String, Int>>, val searchResultsState: State<List<AppItem>>, val hiddenAppsState: State<List<AppItem>>, val iconPacksState: State<List<IconPackInfo>>, val selectedItem: State<AppItem?>) {
    @Composable
    operator fun invoke() {
        val themeColors: ThemeColors = LocalLeapColors.current
        // Light system bar icons are used whenever the theme is not dark.
        val lightBars = !themeColors.isDark
        val controller = systemBars.controller
        controller.isAppearanceLightStatusBars = lightBars
        // The navigation bar follows the same rule as the status bar.
        controller.isAppearanceLightNavigationBars = !themeColors.isDark
        // Back is intercepted only away from Home or while the overlay shows. On Home with no
        // overlay, the system handles back.
        val backEnabled = activity.screen.value != Screen.Home || overlayVisible.value
        // overlayVisible is not a key, but the caller remembers it once, so the captured object
        // stays the same.
        val backCallback = remember(activity, navState) { BackAction(activity, overlayVisible, navState) }
        val onBack = backCallback as () -> Unit
        BackHandler(backEnabled, onBack)
        Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(themeColors.backgroundGradient), RectangleShape)) {
            val targetScreen = activity.screen.value as Screen
            // Remembered with no keys, so one transition spec is created and reused for the life
            // of this composition.
            val transitionSpec = remember { EntryFormatter(5) }
            val screenTransition = transitionSpec as AnimatedContentTransitionScope<Screen>.() -> ContentTransform
            // The lambda receives the screen being shown or animated out, not always the current
            // one, so ScreenContent must render from that argument.
            AnimatedContent(targetScreen, transitionSpec = screenTransition, label = "ScreenTransition") { screen ->
                ScreenContent(activity, pendingList, uiState, launchCountsState, searchResultsState, navState, hiddenAppsState, iconPacksState, overlayVisible).invoke(this, screen)
            }
            val selected = selectedItem.value as AppItem?
            // The sheet exists only while an item is selected.
            selected?.let {
                // Checks whether the selected item's componentKey is already in the view model's
                // clock collection. The sheet receives this as a flag.
                val containsItem = activity.viewModel.clock.value.contains(it.componentKey)
                val navigateCallback = remember(activity) { DismissSheetAction(activity, 0) }
                val onNavigate = navigateCallback as () -> Unit
                // The integer picks which sheet action AppSheetAction runs. Keying on the item
                // gives each newly selected item fresh callbacks, so none keeps acting on a
                // previously selected item.
                val primaryCallback = remember(activity, it) { AppSheetAction(activity, it, 0) }
                val primaryAppAction = primaryCallback as () -> Unit
                val secondaryCallback = remember(activity, it) { AppSheetAction(activity, it, 1) }
                val secondaryAppAction = secondaryCallback as () -> Unit
                // Unlike the other sheet callbacks, this one takes an argument, hence the (Any?)
                // -> Unit cast.
                val dragCallback = remember(activity, it) { RenameAppAction(2, activity, it) }
                val dragHandler = dragCallback as (Any?) -> Unit
                val tertiaryCallback = remember(activity, it) { AppSheetAction(activity, it, 2) }
                val tertiaryAppAction = tertiaryCallback as () -> Unit
                val quaternaryCallback = remember(activity, it) { AppSheetAction(activity, it, 3) }
                val quaternaryAppAction = quaternaryCallback as () -> Unit
                val quinaryCallback = remember(activity, it) { AppSheetAction(activity, it, 4) }
                val quinaryAppAction = quinaryCallback as () -> Unit
                AppActionSheet(it, containsItem, onNavigate, primaryAppAction, secondaryAppAction, dragHandler, tertiaryAppAction, quaternaryAppAction, quinaryAppAction)
            }
            // The guide shows for a user who has not seen it once the app list is non-empty, or
            // whenever the overlay is visible. Example: hasSeenFirstTimeGuide true, empty list,
            // overlay true gives true. Guide unseen but list empty, with overlay false, gives
            // false.
            val showGuide = (!(uiState.value as LauncherSettings).hasSeenFirstTimeGuide && !(pendingList.value as List<*>).isEmpty()) || overlayVisible.value
            // Keyed only on activity. The callback receives overlayVisible so it can change the
            // same flag that controls back handling and this guide.
            val unlockCallback = remember(activity) { HiddenAppsUnlockAction(activity, overlayVisible, 0) }
            val onUnlock = unlockCallback as () -> Unit
            FirstTimeGuideOverlay(Modifier, onUnlock, showGuide)
        }
    }


}
