/*
 * Supplies the Save label for a button's RowScope content slot. It is drawn semibold, in the
 * theme's primary text colour and the app font, and reads nothing but the colours passed in.
 */
package app.clockwidget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.ThemeColors
import app.theme.appFontFamily

class SaveButtonContent(
    val colors: ThemeColors
) {
    @Composable
    operator fun invoke(scope: RowScope) {
                    Text(
                        "Save",
                        color = colors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                    )
    }
}
