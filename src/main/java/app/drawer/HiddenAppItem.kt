/*
 * Renders one row of the hidden-app list, with the item's display label on the left and an
 * "Unhide" label on the right. The caller supplies the whole list and calls invoke with an index
 * into it, and a tap anywhere on the row passes that item to onUnhide.
 */
package app.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.appFontFamily
import launcher.model.AppItem

/** Lazy item content that renders one row in the hidden-app manager. */
internal class HiddenAppItem(
    private val onUnhide: (AppItem) -> Unit,
    private val items: List<AppItem>,
    private val colors: ThemeColors,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, because an out-of-range index throws
        // IndexOutOfBoundsException before anything is drawn.
        val item = items[index]
        // The click handler sits on the full-width row rather than on the "Unhide" text, so
        // tapping the label also unhides the item.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onUnhide(item) }
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.displayLabel,
                color = colors.textColor,
                fontSize = 16.sp,
                fontFamily = appFontFamily,
            )
            // SpaceBetween pushes this text to the far right, whatever the length of the label
            // beside it.
            Text(
                text = "Unhide",
                color = colors.accentColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
            )
        }
    }
}
