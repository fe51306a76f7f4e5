/*
 * After 180 ms, passes the item to v. After another 450 ms, it clears the hint text to null.
 */
package app.clockwidget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import launcher.model.AppItem

class ClearHintAfterDelay(val v: (AppItem) -> Unit, val item: AppItem, val hintVisible: MutableState<String?>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delay(180L)
    v.invoke(item)
    delay(450L)
    hintVisible.value = null
  }
}
