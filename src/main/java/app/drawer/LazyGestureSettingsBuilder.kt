/*
 * Supplies the body of a lazy list and adds one row per app that shows the app's label. Because it
 * is a Function1 over LazyListScope, it can be passed where list content is expected. Tapping a
 * row runs an OpenAppAction built from the change callback, the app and the shared option state.
 */
package app.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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

class LazyGestureSettingsBuilder(
    private val onChange: (GestureAction, String?) -> Unit,
    private val optionState: MutableState<Boolean>,
    private val items: List<AppItem>,
    private val colors: ThemeColors,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            items = items,
            key = { app -> app.packageName ?: app.activityName ?: app.displayLabel },
        ) { app ->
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
}
