/*
 * Picks the composable for the current Screen and feeds it the launcher's state along with
 * callback objects bound to the activity. The state holders stay unread until invoke runs. Reading
 * .value inside this composable lets Compose recompose when any of them changes. Each callback's
 * behaviour is chosen by the integer passed with the activity. ScreenContent only forwards
 * pendingAction and keeps no mutable state of its own.
 */
package app.action

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.drawer.AppDrawerScreen
import app.drawer.HomeScreen
import app.drawer.settingsScreen
import app.launcher.IconPackInfo
import com.leap.launcher.MainActivity
import launcher.model.AppItem
import launcher.model.LauncherSettings

class ScreenContent(
    private val activity: MainActivity,
    private val items: State<List<AppItem>>,
    private val uiState: State<LauncherSettings>,
    private val groups: State<Map<String, Int>>,
    private val list: State<List<AppItem>>,
    private val query: State<String>,
    private val pinned: State<List<AppItem>>,
    private val recent: State<List<IconPackInfo>>,
    private val pendingAction: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, screen: Screen) {
        // All arguments are positional, so their order must match each screen function's parameter
        // list, and moving one callback wires it to a different slot. Any Screen other than the
        // three handled here throws NoWhenBranchMatchedException.
        when (screen) {
            // New callback objects are built on every recomposition of this branch.
            Screen.Home -> HomeScreen(
                items.value,
                uiState.value,
                groups.value,
                ActivityAction(activity, 2),
                ActivityAction(activity, 1),
                ActivityCallback(activity, 7),
                ActivityCallback(activity, 13),
                ActivityAction(activity, 4),
                ActivityAction(activity, 5),
            )
            Screen.AppDrawer -> AppDrawerScreen(
                list.value,
                query.value,
                uiState.value,
                ActivityCallback(activity, 14),
                ActivityCallback(activity, 15),
                ActivityCallback(activity, 16),
                ActivityAction(activity, 6),
            )
            // The five ActionHandler instances use indices 0 to 4, so the last one reaches
            // ActionHandler's fallback branch and sets the double-tap action. ShowGuideAction is
            // the only receiver of the writable pendingAction state.
            Screen.Settings -> settingsScreen(
                uiState.value,
                items.value,
                pinned.value,
                recent.value,
                ActivityCallback(activity, 12),
                ActivityCallback(activity, 17),
                ActivityCallback(activity, 18),
                ActivityCallback(activity, 19),
                ActivityCallback(activity, 20),
                ActivityCallback(activity, 21),
                ActivityCallback(activity, 22),
                ActivityCallback(activity, 23),
                ActivityCallback(activity, 0),
                ActivityCallback(activity, 1),
                ActivityCallback(activity, 2),
                ActivityCallback(activity, 3),
                ActivityCallback(activity, 4),
                ActivityCallback(activity, 5),
                ActivityCallback(activity, 6),
                ActionHandler(activity, 0),
                ActionHandler(activity, 1),
                ActionHandler(activity, 2),
                ActionHandler(activity, 3),
                ActionHandler(activity, 4),
                ActivityCallback(activity, 8),
                ActivityCallback(activity, 9),
                ActivityCallback(activity, 10),
                ActivityCallback(activity, 11),
                ShowGuideAction(activity, pendingAction, 1),
                ActivityAction(activity, 3),
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
