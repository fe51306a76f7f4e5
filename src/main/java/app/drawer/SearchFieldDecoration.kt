/*
 * Decorates the search text field. A box takes the remaining width of the row and shows a hint
 * only while the query is empty, with the field's own text drawn on top.
 */
package app.drawer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.appFontFamily

/** RowScope extension that draws the search placeholder over the basic text field. */
internal class SearchFieldDecoration(
    private val rowScope: RowScope,
    private val query: String,
    private val colors: ThemeColors,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = with(rowScope) { Modifier.weight(1f) },
            contentAlignment = Alignment.TopStart,
        ) {
            if (query.isEmpty()) {
                Text(
                    text = "Search apps or math...",
                    color = colors.hintColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = appFontFamily,
                )
            }
            // This is called after the hint so the typed text and cursor draw above it. A text
            // field's decoration must call it exactly once.
            innerTextField()
        }
    }
}
