/*
 * Paints a circular dial as a draw callback: a gradient disk and ring, an optional quarter-circle
 * progress arc, a triangular marker at trackX, a fading pulse ring, and the letters A to Z placed
 * on an inner circle. Layout comes from the constructor values. progress, pulse, isSelected and
 * selectedLetter are state objects read on every draw, so each frame reflects their current
 * values. arrowPath and textPaint are mutable objects that each draw rewrites, and the same draw
 * call runs every step in a fixed order, so later shapes paint over earlier ones.
 */
package app.clockwidget

import android.graphics.Paint
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import app.theme.ThemeColors
import kotlin.math.asin
import kotlin.math.cos

internal class AlphabetDialDrawer(
    private val colors: List<Color>,
    private val centerX: Float,
    private val centerY: Float,
    private val radius: Float,
    private val ringColors: List<Color>,
    private val trackX: Float,
    private val showProgress: Boolean,
    private val mirrored: Boolean,
    private val palette: ThemeColors,
    private val density: Density,
    private val arrowPath: Path,
    private val arrowColors: List<Color>,
    private val highlightedLetters: Set<Char>,
    private val textPaint: Paint,
    private val progress: MutableFloatState,
    private val pulse: State<Float>,
    private val isSelected: MutableState<Boolean>,
    private val selectedLetter: MutableState<Char?>
) : ValueCallback {

    /**
     * Shapes are painted back to front: disk, ring border, progress arc, marker, pulse, then the
     * letter guide circle and the letters on top.
     */
    private fun draw(scope: DrawScope) {
        // Background disk
        scope.drawCircle(
            brush = Brush.radialGradient(colors, Offset(centerX, centerY), radius),
            radius = radius,
            center = Offset(centerX, centerY)
        )
        // Outer ring border
        scope.drawCircle(
            brush = Brush.linearGradient(
                ringColors,
                Offset(trackX, centerY - radius),
                Offset(centerX, centerY + radius)
            ),
            radius = radius,
            center = Offset(centerX, centerY),
            style = Stroke(width = 1.6f)
        )
        // Progress track arc
        if (showProgress) {
            // The thresholds are strict, so a progress of exactly 0.4 takes the middle colour and
            // exactly 0.2 takes the last one.
            val progColor = when {
                progress.floatValue > 0.4f -> Color(0xFF4CAF50)
                progress.floatValue > 0.2f -> Color(0xFFFFB300)
                else -> Color(0xFFE53935)
            }
            // Compose angles run clockwise from three o'clock. So 135° to 225° covers the left
            // quarter, and -45° to 45° covers the right quarter when mirrored.
            val sa = if (mirrored) -45f else 135f
            // A faint full 90° track is drawn first so the unfilled part of the quarter stays
            // visible under the filled arc.
            scope.drawArc(
                color = Color(if (palette.isDark) 0x18FFFFFF else 0x10000000),
                startAngle = sa, sweepAngle = 90f, useCenter = false,
                topLeft = Offset(centerX - radius, centerY - radius),
                size = Size(radius * 2, radius * 2),
                style = Stroke(density.density * 2.6f, cap = StrokeCap.Round)
            )
            // The sweep scales with progress. For example, 0.5 fills 45° of the 90° track, and 0
            // draws only the rounded cap.
            scope.drawArc(
                color = progColor.copy(alpha = 0.88f),
                startAngle = sa, sweepAngle = progress.floatValue * 90f, useCenter = false,
                topLeft = Offset(centerX - radius, centerY - radius),
                size = Size(radius * 2, radius * 2),
                style = Stroke(density.density * 2.6f, cap = StrokeCap.Round)
            )
        }
        // Arrow
        val arrowLen = density.density * 10f
        val arrowHeight = density.density * 15f
        val inset = density.density * 4f
        // The marker sits 4dp inside trackX on the side opposite its flat edge.
        val baseX = if (mirrored) trackX + inset else trackX - inset
        // The single vertex is at baseX and the flat vertical edge at tipX, so the triangle points
        // away from tipX.
        val tipX = if (mirrored) baseX - arrowLen else baseX + arrowLen
        // The shared path is rewound first, otherwise each frame would append another triangle to
        // it.
        arrowPath.rewind()
        arrowPath.moveTo(baseX, centerY)
        arrowPath.lineTo(tipX, centerY - arrowHeight / 2f)
        arrowPath.lineTo(tipX, centerY + arrowHeight / 2f)
        arrowPath.close()
        scope.drawPath(
            path = arrowPath,
            brush = Brush.linearGradient(arrowColors, Offset(baseX, centerY), Offset(tipX, centerY))
        )
        // The outline is stroked over the gradient fill using the same path.
        scope.drawPath(
            path = arrowPath,
            color = palette.accent.copy(alpha = 0.85f),
            style = Stroke(density.density * 1.3f, join = StrokeJoin.Round, cap = StrokeCap.Round)
        )
        // Pulse ring at the track position
        if (pulse.value > 0f) {
            // As pulse goes from 0 to 1, the ring grows from 15dp to 70dp and its alpha falls from
            // 0.35 to 0. At 0 it is skipped by the check above.
            scope.drawCircle(
                color = palette.accent.copy(alpha = (1f - pulse.value) * 0.35f),
                radius = density.density * (pulse.value * 55f + 15f),
                center = Offset(trackX, centerY)
            )
        }
        // Letters A–Z laid out along the inner arc
        val selectedChar = if (isSelected.value) selectedLetter.value else null
        // With radius 200px at density 2, the letter circle is 200 − 76 = 124px. It never goes
        // below 30px on small dials.
        val letterRadius = (radius - density.density * 38f).coerceAtLeast(30f)
        scope.drawCircle(
            color = if (palette.isDark) Color(0x14FFFFFF) else Color(0x0E000000),
            radius = letterRadius,
            center = Offset(centerX, centerY),
            style = Stroke(width = density.density * 1f)
        )
        // arcUnit runs from -0.76 for 'A' to 0.76 for 'Z', and y = arcUnit·r places letters from
        // top to bottom. Because angle = asin(arcUnit), x = r·cos(angle) puts each letter exactly
        // on the circle. For 'A', cos(asin(-0.76)) ≈ 0.65, so it sits 0.65r left of centre, or
        // right when mirrored.
        for (i in 0..25) {
            val ch = ('A'.code + i).toChar()
            val t = i / 25f
            val arcUnit = t * 1.52f + -0.76f
            val y = arcUnit * letterRadius + centerY
            val angle = asin(arcUnit.coerceIn(-0.99f, 0.99f))
            val lx = if (mirrored) cos(angle) * letterRadius + centerX else centerX - cos(angle) * letterRadius
            // This local shadows the isSelected field and is true only for the one letter matching
            // selectedLetter while the selection flag is on.
            val isSelected = selectedChar != null && ch == selectedChar
            val isHighlighted = highlightedLetters.contains(ch)
            when {
                isSelected -> {
                    scope.drawCircle(color = palette.accent.copy(alpha = 0.24f), radius = density.density * 9.5f, center = Offset(lx, y))
                    // Setting the colour also sets the paint's alpha from the ARGB value, so alpha
                    // is forced back to 255 afterwards for full opacity.
                    textPaint.color = palette.accent.toArgb()
                    textPaint.textSize = density.density * 11.5f
                    textPaint.alpha = 255
                }
                // Each branch sets both colour and size because textPaint is reused across letters
                // and would otherwise carry the previous letter's style.
                isHighlighted -> {
                    textPaint.color = Color(if (palette.isDark) 0xD0FFFFFF else 0xBB000000).toArgb()
                    textPaint.textSize = density.density * 9.5f
                }
                else -> {
                    textPaint.color = Color(if (palette.isDark) 0x40FFFFFF else 0x35000000).toArgb()
                    textPaint.textSize = density.density * 8f
                }
            }
            // Adding a third of the text size moves the baseline down so the glyph sits roughly
            // centred on y.
            scope.drawContext.canvas.nativeCanvas.drawText(ch.toString(), lx, textPaint.textSize / 3f + y, textPaint)
        }
    }

    /**
     * The argument must be a DrawScope, otherwise the cast throws.
     */
    override fun invoke(value: Any?) = draw(value as DrawScope)
}
