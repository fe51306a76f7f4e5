/*
 * Draws the full-screen settings page: a header with a title and a Done label, a lazy list whose
 * rows come from SettingsScreenContent3, and a hidden-apps dialog shown on demand. The class
 * mostly forwards its callbacks, lists and caller-owned MutableState values to
 * SettingsScreenContent3, which runs as an extension on the list's scope. Flipping showAlertState
 * to true makes the next recomposition of invoke() show the dialog. Colors are read once per
 * composition and handed to the header, the list rows and the dialog.
 */
package app.drawer

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.leap.launcher.MainActivity
import app.clockwidget.ActionButtonContent
import app.launcher.IconPackInfo
import launcher.model.AppDisplayModeType
import launcher.model.AppItem
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot
import launcher.model.GestureAction
import launcher.model.LauncherSettings
import app.theme.LocalLeapColors
import app.theme.appFontFamily

/**
 * Holds every callback and shared state the settings screen needs; invoke() draws the screen.
 * The MutableState values belong to the caller. This class reads
 * and writes them, and the caller sees each change.
 */
internal class SettingsScreenContent(
    private val modifier: Modifier,
    private val settingsState: LauncherSettings,
    private val onBackClick: (ComposableSlot) -> Unit,
    private val onThemeClick: (AppDisplayModeType) -> Unit,
    private val onFontClick: (ArcHandednessType) -> Unit,
    private val onLanguageClick: (Boolean) -> Unit,
    private val settingsItems: List<IconPackInfo>,
    private val onNotificationsClick: (String?) -> Unit,
    private val onPrivacyClick: (Int) -> Unit,
    private val context: Context,
    private val onAboutClick: (ClockAlignment) -> Unit,
    private val onResetClick: (ClockWidgetModeType) -> Unit,
    private val onExportClick: (Boolean) -> Unit,
    private val onImportClick: (Boolean) -> Unit,
    private val menuItems: List<AppItem>,
    private val onToggleA: (GestureAction, String?) -> Unit,
    private val onToggleB: (GestureAction, String?) -> Unit,
    private val onToggleC: (GestureAction, String?) -> Unit,
    private val onToggleD: (GestureAction, String?) -> Unit,
    private val onToggleE: (GestureAction, String?) -> Unit,
    private val onSliderChange: (Boolean) -> Unit,
    private val onEditName: (Boolean) -> Unit,
    private val onEditSize: (Boolean) -> Unit,
    private val onEditColor: (Boolean) -> Unit,
    private val onReset: (Boolean) -> Unit,
    private val dialogOptions: List<AppItem>,
    private val activity: MainActivity?,
    private val onDoneClick: () -> Unit,
    private val onDialogDismiss: () -> Unit,
    private val showDialogState: MutableState<Boolean>,
    private val selectedTheme: MutableState<Boolean>,
    private val selectedFont: MutableState<Boolean>,
    private val showAlertState: MutableState<Boolean>,
    private val pendingAction: MutableState<Boolean>,
    private val confirmState: MutableState<Boolean>,
    private val onConfirmClick: (AppItem) -> Unit
) {
    // Must run inside composition because it reads a CompositionLocal and emits UI. It recomposes
    // when a MutableState it reads changes, such as showAlertState.
    @Composable
    operator fun invoke() {
        // Looked up once here and passed down as a plain value, so the header texts,
        // SettingsScreenContent3 and the dialog all take their palette from this one lookup.
        val theme = LocalLeapColors.current
        // The caller's modifier goes first, then fillMaxSize and the background, and only after
        // them the status and navigation bar insets. With that order the fill reaches under the
        // system bars, while the header and list are pushed clear of them.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color(0xFA0B0E14))
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row. SpaceBetween places the title at the start and Done at the end, and the
            // 24.dp side padding matches the list below so both line up.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 18.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // A plain label with no tap handler.
                Text(text = "Settings", color = theme.onBackground, fontSize = 24.sp, fontFamily = appFontFamily, fontWeight = FontWeight.Light)
                // Tapping Done runs onDialogDismiss, while onDoneClick is handed to the list rows
                // instead. Clip comes before clickable so the press ripple is rounded, and the
                // padding after clickable makes the touch target larger than the text.
                Text(text = "Done", modifier = Modifier.clip(RoundedCornerShape(6.dp)).clickable { onDialogDismiss() }.padding(horizontal = 8.dp, vertical = 4.dp), color = theme.primary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = appFontFamily)
            }
            // Inside the Column, the LazyColumn gets the height left under the header, so only the
            // list scrolls. Its content lambda runs with LazyListScope as receiver, which
            // SettingsScreenContent3 extends. this@Column is passed as columnScope so the rows can
            // also reach the outer Column's scope.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp), content = {
                this.SettingsScreenContent3(
                    showDialogState = showDialogState,
                    columnScope = this@Column,
                    settingsState = settingsState,
                    onBackClick = onBackClick,
                    onThemeClick = onThemeClick,
                    onFontClick = onFontClick,
                    onLanguageClick = onLanguageClick,
                    settingsItems = settingsItems,
                    onNotificationsClick = onNotificationsClick,
                    context = context,
                    onAboutClick = onAboutClick,
                    onResetClick = onResetClick,
                    onExportClick = onExportClick,
                    onImportClick = onImportClick,
                    onPrivacyClick = onPrivacyClick,
                    theme = theme,
                    selectedTheme = selectedTheme,
                    menuItems = menuItems,
                    onToggleA = onToggleA,
                    onToggleB = onToggleB,
                    onToggleC = onToggleC,
                    onToggleD = onToggleD,
                    onToggleE = onToggleE,
                    selectedFont = selectedFont,
                    onSliderChange = onSliderChange,
                    onEditName = onEditName,
                    onEditSize = onEditSize,
                    onEditColor = onEditColor,
                    onReset = onReset,
                    dialogOptions = dialogOptions,
                    activity = activity,
                    showAlertState = showAlertState,
                    pendingAction = pendingAction,
                    confirmState = confirmState,
                    onDoneClick = onDoneClick
                )
            })
        }
        // Emitted after the Column and only while the caller-owned showAlertState is true. A back
        // press or outside tap triggers onDismissRequest, which sets the state to false so the
        // dialog disappears on the next recomposition. The container uses theme.surface, and the
        // title and list receive the same theme value as the rest of the screen.
        if (showAlertState.value) {
            // dialogOptions is shown as the hidden-apps list. onConfirmClick gets the entry chosen
            // to unhide.
            AlertDialog(
                onDismissRequest = { showAlertState.value = false },
                confirmButton = {
                    // ActionButtonContent kind 2 is the "Close" button that sets the state to false.
                    ActionButtonContent(showAlertState, theme, 2).invoke(currentComposer, 0)
                },
                title = { HiddenAppsTitle(theme = theme) },
                text = { HiddenAppsList(onUnhide = onConfirmClick, hiddenApps = dialogOptions, theme = theme) },
                containerColor = theme.surface
            )
        }
    }
}
