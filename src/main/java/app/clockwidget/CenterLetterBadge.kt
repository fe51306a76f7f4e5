/*
 * Draws a fixed-size circular badge showing the single character held in a shared MutableState.
 * Because the text reads letter.value while composing, whoever owns that state changes the badge
 * by writing to it. A null value leaves the circle drawn with no text.
 */
package app.clockwidget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.appFontFamily

class CenterLetterBadge(
    private val colors: ThemeColors,
    private val letter: MutableState<Char?>
) {
    /**
     * Shadow comes before clip so the shadow is drawn outside the clipped circle. Clip comes
     * before background and border so both follow the circle shape.
     */
    @Composable
    fun invoke(scope: AnimatedVisibilityScope): Unit = Box(
        modifier = Modifier
            .size(76.dp)
            .shadow(16.dp, CircleShape)
            .clip(CircleShape)
            .background(Color(0xE0161A22))
            .border(1.5.dp, colors.accent, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // A null letter becomes an empty string, so the badge keeps its size and ring and only the
        // character disappears.
        Text(
            text = letter.value?.toString() ?: "",
            color = colors.accent,
            fontSize = 38.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }
}
