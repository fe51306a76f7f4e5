/*
 * Springs the animator to index × itemHeight, using the same spring settings as the drag-end and
 * fling snapping.
 */
package app.clockwidget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class SpringAnimateToIndex(val animator: Animatable<Float, *>, val index: Int, val itemHeight: Float) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    animator.animateTo(index * itemHeight, spring(0.84f, 200.0f))
  }
}
