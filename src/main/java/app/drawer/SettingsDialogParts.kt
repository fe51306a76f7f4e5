package app.drawer

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clockwidget.AppListLambda
import app.theme.ThemeColors
import app.theme.appFontFamily
import launcher.model.AppItem
import launcher.model.GestureAction

/** Title of an option dialog: the label of the row that opened it. */
@Composable
fun SettingOptionTitle(title: String, colors: ThemeColors) {
    Text(text = title, color = colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = appFontFamily)
}

/** Title of a gesture's action dialog. */
@Composable
fun GestureTitleText(title: String, colors: ThemeColors) = SettingOptionTitle(title, colors)

/** Title of the app picker that OPEN_APP opens for a gesture. */
@Composable
fun SelectAppLabel(title: String, colors: ThemeColors) = SettingOptionTitle("Select App for $title", colors)

/** Title of the hidden-apps dialog. */
@Composable
fun HiddenAppsTitle(theme: ThemeColors) = SettingOptionTitle("Hidden Apps", theme)

/** The app picker list. Its height is bounded, so the dialog keeps its Cancel button on screen. */
@Composable
fun AppListSection(
    apps: List<AppItem>,
    onChange: (GestureAction, String?) -> Unit,
    colors: ThemeColors,
    pickerOpen: MutableState<Boolean>
) {
    LazyColumn(modifier = Modifier.heightIn(max = 360.dp), content = LazyGestureSettingsBuilder(onChange, pickerOpen, apps, colors))
}

/** The hidden apps, one HiddenAppItem row each (AppListLambda kind 2); a row tap unhides it. */
@Composable
fun HiddenAppsList(onUnhide: (AppItem) -> Unit, hiddenApps: List<AppItem>, theme: ThemeColors) {
    LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) { AppListLambda(hiddenApps, onUnhide, theme, 2).invoke(this) }
}
