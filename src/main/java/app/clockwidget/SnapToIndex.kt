/*
 * Moves the animator at once, without animation, to index × itemHeight.
 */
package app.clockwidget

import androidx.compose.animation.core.Animatable

private suspend fun SnapToIndex(animator: Animatable<Float, *>, index: Int, itemHeight: Float) {
    animator.snapTo(index * itemHeight)
}
