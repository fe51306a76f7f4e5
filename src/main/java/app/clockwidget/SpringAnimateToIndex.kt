package app.clockwidget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

private suspend fun SpringAnimateToIndex(animator: Animatable<Float, *>, index: Int, itemHeight: Float) {
    // Same spring (damping 0.84, stiffness 200) as the fling snap and drag-end settle.
    animator.animateTo(index * itemHeight, spring(0.84f, 200.0f))
}
