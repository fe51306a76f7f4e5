/*
 * Computes graphics-layer transforms that lay list items along a circular arc beside a center
 * point. Each item is faded and shrunk with its distance from the scroll position. The scroll
 * offset is read by calling scrollOffset on every invocation, not stored. Items with hasBadge stay
 * visible at any distance and are enlarged.
 */
package app.clockwidget

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow

// Places an item on an arc around the center and fades and shrinks it with its distance from the current position.
class TiltTransformBlock(
    val scrollOffset: () -> Float,
    val itemHeight: Float,
    val index: Int,
    val hasBadge: Boolean,
    val maxTilt: Float,
    val radius: Float,
    val isRight: Boolean,
    val centerX: Float,
    val badgeName: String?,
    val badgeInset: Float,
    val badgeWidth: Float,
    val badgeHeight: Float
) : ((GraphicsLayerScope) -> Unit) {

    override fun invoke(layer: GraphicsLayerScope) {
        val offset = scrollOffset()
        // Converts the offset to item units; a zero height gives 0 instead of dividing by zero.
        // Example: offset 300, height 100 gives position 3, so index 5 has relative 2.
        val position = if (itemHeight > 0f) offset / itemHeight else 0f
        val relative = index - position
        val distance = abs(relative)
        // Items more than 5.5 positions away are hidden, and the early return leaves the rest of
        // the layer untouched.
        if (distance > 5.5f && !hasBadge) {
            layer.alpha = 0f
            return
        }
        val finalY = relative * itemHeight + maxTilt
        // The sine is clamped to ±0.88 so asin stays defined. Example: relative 2, height 100,
        // radius 400 gives 0.5, so asin is about 0.524 rad. Cos of that is 0.866, placing the item
        // 346 units from centerX.
        val angle = if (radius > 0f) ((finalY - maxTilt) / radius).coerceIn(-0.88f, 0.88f) else 0f
        val rotAngle = asin(if (angle.isNaN()) 0f else angle)
        val translateX = if (isRight) radius * cos(rotAngle) + centerX else centerX - radius * cos(rotAngle)
        val finalX = translateX.takeUnless { it.isNaN() } ?: centerX

        // Example: distance 2 gives 0.455, fade cos(0.714)^2.2 ≈ 0.54 and scale 0.80. At distance
        // 4.4 and beyond, alpha reaches 0.
        val absDistance = distance / 4.4f
        val fadeCurve = cos(absDistance.coerceIn(0f, 1f) * (PI.toFloat() / 2f)).pow(2.2f)
        var alpha = if (fadeCurve.isNaN()) 0f else fadeCurve.coerceIn(0f, 1f)
        var scale = (1f - absDistance.coerceIn(0f, 1f) * 0.44f).coerceIn(0.48f, 1f)
        if (hasBadge) {
            scale = 1.08f
        }
        // When badgeName is set, fading is replaced by all-or-nothing visibility.
        if (badgeName != null) {
            alpha = if (hasBadge) 1f else 0f
        }

        layer.translationX = if (isRight) finalX + badgeInset else finalX - badgeInset - badgeWidth
        layer.translationY = finalY - badgeHeight / 2f
        layer.alpha = alpha.takeUnless { it.isNaN() } ?: 0f
        layer.scaleX = scale.takeUnless { it.isNaN() } ?: 1f
        layer.scaleY = scale.takeUnless { it.isNaN() } ?: 1f
        // Scaling pivots on the vertical middle of the edge facing the arc point, so shrinking
        // keeps that edge in place.
        layer.transformOrigin = if (isRight) TransformOrigin(0f, 0.5f) else TransformOrigin(1f, 0.5f)
    }
}
