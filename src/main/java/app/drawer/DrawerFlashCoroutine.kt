/*
 * Waits 180 ms, hands the item to the callback, then after 450 ms more clears the selection.
 */
package app.drawer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import launcher.model.AppItem

suspend fun drawerFlash(
    lambda: (AppItem) -> Unit,
    appItem: AppItem,
    selectedViewId: MutableState<String?>,
) {
    delay(180L)
    lambda(appItem)
    delay(450L)
    selectedViewId.value = null
}
