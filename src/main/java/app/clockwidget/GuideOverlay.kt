/*
 * Draws the first-time guide. FirstTimeGuideOverlay fades the guide content in and out as visible
 * changes, and GuideItem lays out one numbered step with a circular badge beside a title and its
 * text. Both take their colors from LocalLeapColors.
 */
package app.clockwidget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalLeapColors
import app.theme.appFontFamily

/**
 * The first-time guide over the whole screen, faded in and out with visible. onContinue is called
 * by the guide's only button.
 */
@Composable
fun FirstTimeGuideOverlay(modifier: Modifier, onContinue: () -> Unit, visible: Boolean) {
    val colors = LocalLeapColors.current
    // AnimatedVisibility keeps the content composed through the fade-out and drops it once the
    // exit has finished.
    AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        // this is the AnimatedVisibilityScope, which is passed on to the content.
        FirstTimeGuideContent(colors, onContinue).invoke(this)
    }
}

/** One step of the guide: its number in an accent badge, then its title and text. */
@Composable
fun GuideItem(number: String, title: String, text: String) {
    val colors = LocalLeapColors.current
    Row(verticalAlignment = Alignment.Top) {
        // clip comes before background, so the accent fill is drawn as a 26 dp circle rather than
        // a square.
        Box(
            modifier = Modifier.size(26.dp).clip(CircleShape).background(colors.accent),
            contentAlignment = Alignment.Center
        ) {
            // The number stays black whatever the theme, against the accent badge.
            Text(number, color = Color.Black, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = appFontFamily)
        }
        Spacer(Modifier.width(12.dp))
        // The title sits above the secondary-colored text, both to the right of the badge and 12
        // dp from it.
        Column {
            Text(title, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = appFontFamily)
            Text(text, color = colors.textSecondary, fontSize = 13.sp, fontFamily = appFontFamily)
        }
    }
}
