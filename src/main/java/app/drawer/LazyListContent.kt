/*
 * Fills a lazy column with one drawer entry per AppItem, keyed by its componentKey. Every entry
 * gets the same settings, view, callbacks, coroutine scope, colors and expanded-entry state, so
 * all entries read and write one shared expanded state.
 */
package app.drawer

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import launcher.model.AppItem
import launcher.model.LauncherSettings

/** LazyColumn content that adds one item per entry, with key and content-type providers. */
internal class LazyListContent(
    private val items: List<AppItem>,
    private val state: LauncherSettings,
    private val view: View,
    private val onHeaderClick: (AppItem) -> Unit,
    private val scope: CoroutineScope,
    private val onItemClick: (AppItem) -> Unit,
    private val expandedState: MutableState<String?>,
    private val colors: ThemeColors,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The count is read once per content build, so a list that changes needs a new
        // LazyListContent to show its new size.
        val count = items.size
        // Compose requires keys to be unique within a list, so two items with the same
        // componentKey would fail at layout.
        lazyColumn.items(
            count,
            ListItemMapper(items) { (it as AppItem).componentKey } as (Int) -> Any,
            ListIndexNoOp(items),
        ) { index ->
            DrawerItemContent(
                index,
                items,
                state,
                view,
                onHeaderClick,
                scope,
                onItemClick,
                expandedState,
                colors,
            )
        }
    }
}
