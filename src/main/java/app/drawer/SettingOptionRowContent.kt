/*
 * Renders a vertical list of labeled options of any value type, with one tappable row per pair.
 * Each row hands its value to a SettingSelectHandler along with the shared selected state.
 * Highlighting is decided by label rather than by value, so a row counts as chosen when its label
 * text equals selectedValue.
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

internal class SettingOptionRowContent<T>(
    private val items: List<Pair<T, String>>,
    private val onSelect: (T) -> Unit,
    private val selectedState: MutableState<Boolean>,
    private val selectedValue: String,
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
                    remember(onSelect, value) {
                        SettingSelectHandler(onSelect, value, selectedState)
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
                    Text(
                        text = label,
                        color = if (label == selectedValue) colors.selected else colors.normal,
                        fontSize = 16.sp,
                        fontWeight = if (label == selectedValue) FontWeight.SemiBold else FontWeight.Light,
                        fontFamily = appFontFamily,
                    )
                }
            }
        }
    }
}
