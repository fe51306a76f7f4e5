/*
 * Draws a single app row for a given list position, with the same layout and click handling as the
 * rows built by LazyGestureSettingsBuilder. The row shows the app label in the selected color, and
 * a tap runs an OpenAppAction for that app. Its invoke takes an item scope and an index, which
 * matches the scope-and-index form of index-based lazy item content.
 */
package app.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.appFontFamily
import launcher.model.AppItem
import launcher.model.GestureAction

class LazyItemContent(
    private val onChange: (GestureAction, String?) -> Unit,
    private val optionState: MutableState<Boolean>,
    private val items: List<AppItem>,
    private val colors: ThemeColors,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie in 0 until items.size. For example, index 3 on a three-app list
        // throws IndexOutOfBoundsException.
        val app = items[index]
        val handleSelect =
            remember(onChange, app) {
                OpenAppAction(onChange, app, optionState)
            }

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .clickable(onClick = handleSelect)
                    .padding(horizontal = 4.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = app.displayLabel,
                color = colors.selected,
                fontSize = 16.sp,
                fontFamily = appFontFamily,
            )
        }
    }
}
