/*
 * Computes per-frame graphics-layer transforms for one item of a curved scrolling wheel. It reads
 * the current scroll value from progressSource on every call, converts it into the item's offset
 * from the centre in item units, and maps that offset to a position on a circular arc. It also
 * fades and shrinks the item with distance. Items more than 5.5 units away are hidden unless
 * selected, and a non-null tag shows the item only when selected.
 */
package app.clockwidget

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow

internal class WheelItemLayer(
    private val progressSource: ActionCallback,
    private val itemSpacing: Float,
    private val index: Int,
    private val selected: Boolean,
    private val centerOffset: Float,
    private val curveRadius: Float,
    private val leftSide: Boolean,
    private val baseX: Float,
    private val tag: String?,
    private val insetStart: Float,
    private val itemWidth: Float
) : ValueCallback {

    private fun apply(scope: GraphicsLayerScope) {
        val progress = (progressSource() as Number).toFloat()
        // With zero or negative spacing the scroll is ignored and every item is treated as centred
        // at position 0.
        val logicalPos = if (itemSpacing > 0f) progress / itemSpacing else 0f
        val offset = index - logicalPos
        val absOffset = abs(offset)

        if (absOffset > 5.5f && !selected) {
            scope.alpha = 0f
            return
        }

        // With spacing 40 and curve radius 200, an offset of 2 gives yPos − centerOffset = 80.
        // That is a ratio of 0.4, so x moves by 200·cos(asin 0.4) ≈ 183 from baseX.
        val yPos = offset * itemSpacing + centerOffset
        val clampedAngle = if (curveRadius > 0f) {
            ((yPos - centerOffset) / curveRadius).coerceIn(-0.88f, 0.88f)
        } else 0f
        // The ±0.88 clamp keeps asin well inside its domain, so items far from centre stop bending
        // further along the arc.
        val xCurved = baseX + if (leftSide) curveRadius * cos(asin(if (clampedAngle.isNaN()) 0f else clampedAngle))
            else -curveRadius * cos(asin(if (clampedAngle.isNaN()) 0f else clampedAngle))
        val finalX = if (xCurved.isNaN()) baseX else xCurved
        val normalizedDistance = absOffset / 4.4f
        // normalizedDistance reaches 1 at an offset of 4.4. An offset of 2.2 gives cos(π/4)^2.2 ≈
        // 0.47 alpha and a scale of 1 − 0.5·0.44 = 0.78.
        val alphaVal = cos(normalizedDistance.coerceIn(0f, 1f) * (PI.toFloat() / 2f)).pow(2.2f)
        val safeAlpha = if (alphaVal.isNaN()) 0f else alphaVal.coerceIn(0f, 1f)
        val scaleVal = (1f - normalizedDistance.coerceIn(0f, 1f) * 0.44f).coerceIn(0.48f, 1f)
        val finalScale = if (selected) 1.08f else scaleVal

        // On the left the item starts insetStart past the curve. On the right it is shifted back
        // by its width so its right edge ends insetStart before the curve.
        scope.translationX = if (leftSide) finalX + insetStart else finalX - insetStart - itemWidth
        // Subtracting half of itemWidth centres the item vertically on yPos.
        scope.translationY = yPos - itemWidth / 2f
        scope.alpha = if (tag != null) (if (selected) 1f else 0f) else safeAlpha
        scope.scaleX = if (finalScale.isNaN()) 1f else finalScale
        scope.scaleY = if (finalScale.isNaN()) 1f else finalScale
        scope.transformOrigin = TransformOrigin(0.5f, 0.5f)
    }

    /**
     * The argument must be a GraphicsLayerScope, otherwise the cast throws.
     */
    override fun invoke(value: Any?) = apply(value as GraphicsLayerScope)
}
