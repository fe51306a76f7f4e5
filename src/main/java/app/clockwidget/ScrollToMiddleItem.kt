/*
 * Jumps the offset to the middle item only once, guarded by the scrolling flag. For example, 7
 * items give index 3 × fraction. An empty list does nothing.
 */
package app.clockwidget

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import launcher.model.AppItem

private suspend fun ScrollToMiddleItem(items: List<AppItem>, offset: Animatable<Float, *>, fraction: Float, scrolling: MutableState<Boolean>) {
    if (items.isEmpty() || scrolling.value) {
        return
    }
    scrolling.value = true
    offset.snapTo((items.size / 2).coerceIn(0, items.size - 1) * fraction)
}
