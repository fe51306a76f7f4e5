/*
 * Draws an about block inside a lazy list item: a divider framed by 24dp and 16dp gaps, then a
 * centered column holding the app title, its version and a tappable credit line. Text colors come
 * from the held palette, and the held context is used only to build the credit line's click
 * handler.
 */
package app.drawer

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clockwidget.ContextLauncher
import app.theme.ThemeColors
import app.theme.appFontFamily

/**
 * Palette and context are fixed at construction, so a different palette needs a new instance.
 */
internal class AboutHeaderItem(
    private val palette: ThemeColors,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The two spacers and the divider sit outside the Column, so its centering and bottom
        // padding apply only to the three texts.
        Spacer(modifier = Modifier.height(24.dp))
        HorizontalDivider(color = palette.dividerColor)
        Spacer(modifier = Modifier.height(16.dp))
        // The bottom padding leaves 36dp of space below the credit line.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Leap Launcher",
                color = palette.titleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
            )
            Text(
                text = "Version 2.0.0",
                color = palette.versionColor,
                fontSize = 12.sp,
                fontFamily = appFontFamily,
            )
            // Clip comes before clickable so the press ripple is cut to the 6dp rounded corners.
            // Padding comes after clickable, so the 8dp by 4dp margin is part of the tap area. A
            // new ContextLauncher is built from the context and 2 on each recomposition and passed
            // as the no-argument click callback.
            Text(
                text = "by Example Studio",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable(onClick = ContextLauncher(context, 2))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = palette.linkColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                letterSpacing = 0.5.sp,
            )
        }
    }

}
