package app.clockwidget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import launcher.model.AppItem

private suspend fun ClearHintAfterDelay(v: (AppItem) -> Unit, item: AppItem, hintVisible: MutableState<Any?>) {
    // The callback runs after 180 ms and the hint clears 450 ms later, 630 ms in all.
    delay(180L)
    v.invoke(item)
    delay(450L)
    hintVisible.value = null
}
