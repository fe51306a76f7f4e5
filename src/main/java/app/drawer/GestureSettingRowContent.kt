/*
 * Renders one tappable row per gesture option in a vertical column, and highlights the option
 * equal to the currently selected action. Each row's click goes to a ConfirmAction built from that
 * option, the change callback and the two shared boolean states, so the column never writes those
 * states itself. The active check uses GestureAction equality, so only entries equal to
 * selectedOption get the selected color and semibold weight.
 */
package app.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.appFontFamily
import app.clockwidget.ConfirmAction
import launcher.model.GestureAction

/**
 * Each pair holds an action and the label shown for it, and the list order is the display order of
 * the rows.
 */
internal class GestureSettingRowContent(
    private val items: List<Pair<GestureAction, String>>,
    private val onChange: (GestureAction, String?) -> Unit,
    private val optionState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val selectedOption: GestureAction,
    private val colors: ThemeColors,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            items.forEach { (value, label) ->
                val handleSelect =
                    remember(value, onChange) {
                        ConfirmAction(value, onChange, optionState, expandedState, 1)
                    }

                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(6.dp))
                            .clickable(onClick = handleSelect)
                            .padding(horizontal = 4.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // For example, when selectedOption equals the second item's action, only that
                    // row uses colors.selected and SemiBold, and every other row uses
                    // colors.normal and Light.
                    val active = value == selectedOption
                    Text(
                        text = label,
                        color = if (active) colors.selected else colors.normal,
                        fontSize = 16.sp,
                        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Light,
                        fontFamily = appFontFamily,
                    )
                }
            }
        }
    }
}
