package app.drawer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import launcher.model.AppItem

/** Drawer-local coroutine that runs an item's action after a short delay and then clears the state. */
internal class DelayedActionCoroutine(
    private val onAction: (AppItem) -> Unit,
    private val item: AppItem,
    private val visibleState: MutableState<String?>,
) {
    /** Waits briefly, runs the action for the item, then clears the state after another delay. */
    suspend operator fun invoke() {
        // The action fires 180 ms in and the state clears 450 ms later, 630 ms in total.
        // Cancelling during either delay skips the remaining steps.
        delay(180L)
        onAction(item)
        delay(450L)
        visibleState.value = null
    }
}
