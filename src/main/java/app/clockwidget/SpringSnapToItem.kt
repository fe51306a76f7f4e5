/*
 * After a fling, springs the offset to a whole item index, moving the current offset back by 22%
 * of the velocity before rounding.
 */
package app.clockwidget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import launcher.model.AppItem

class SpringSnapToItem(val items: List<AppItem>, val itemHeight: Float, val offset: Animatable<Float, *>, val viewportHeight: Float, val velocity: Float) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Skipping a zero or negative itemHeight avoids dividing by it below.
    if (items.isEmpty() || itemHeight <= 0.0f) {
        return
    }
    // Carry part of the fling velocity into the target position
    val fling = (if (velocity.isNaN()) 0.0f else velocity) * 0.22f
    // For example, offset 900, velocity 1000 and itemHeight 100 give (900 − 220) / 100 = 6.8. That
    // rounds to index 7 if the list has at least 8 items.
    val position = (offset.value - fling).coerceIn(0.0f, viewportHeight * itemHeight) / itemHeight
    val index = (if (position.isNaN()) 0.0f else position).roundToInt().coerceIn(0, items.size - 1)
    offset.animateTo(index * itemHeight, spring(0.84f, 200.0f))
  }
}
