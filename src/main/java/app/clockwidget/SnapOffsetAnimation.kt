/*
 * Moves a shared Animatable to its current value minus offset, without animating. The result is
 * held to the range from minus half the wheel radius up to half the radius plus an overshoot
 * share.
 */
package app.clockwidget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.core.math.MathUtils

class SnapOffsetAnimation(
    private val offset: Float,
    private val offsetState: Animatable<Float, AnimationVector1D>,
    private val wheelRadius: Float,
    private val overshootRatio: Float
) {

    // Moves the offset by the given delta, kept within the wheel's allowed range
    suspend fun snapOffset() {
        // A NaN offset counts as zero, so the target equals the current value.
        val rawTarget = offsetState.value - if (offset.isNaN()) 0.0f else offset
        // For example, with wheelRadius 200 and overshootRatio 0.1, the limit is 100 + 20 = 120.
        // The allowed range is then -100 to 120.
        val safeLimit = wheelRadius * 0.5f + wheelRadius * overshootRatio
        val clampedTarget = MathUtils.clamp(rawTarget, -0.5f * wheelRadius, safeLimit)
        // If the clamped value is still NaN, no snap happens and offsetState keeps its value.
        if (!clampedTarget.isNaN()) {
            offsetState.snapTo(clampedTarget)
        }
    }
}
