package app.drawer

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.clockwidget.ActionSheetSlot
import app.launcher.IconPackInfo
import app.theme.ThemeColors
import com.leap.launcher.MainActivity
import launcher.model.AppDisplayModeType
import launcher.model.AppItem
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot
import launcher.model.GestureAction
import launcher.model.LauncherSettings

/**
 * The settings list: each section is a header item followed by its collapsible body, in screen
 * order. One flag opens each section (appearance, gestures, behavior, system, about);
 * showAlertState opens the hidden-apps dialog once the biometric prompt succeeds.
 */
fun LazyListScope.SettingsScreenContent3(
    showDialogState: MutableState<Boolean>,
    columnScope: ColumnScope,
    settingsState: LauncherSettings,
    onBackClick: (ComposableSlot) -> Unit,
    onThemeClick: (AppDisplayModeType) -> Unit,
    onFontClick: (ArcHandednessType) -> Unit,
    onLanguageClick: (Boolean) -> Unit,
    settingsItems: List<IconPackInfo>,
    onNotificationsClick: (String?) -> Unit,
    context: Context,
    onAboutClick: (ClockAlignment) -> Unit,
    onResetClick: (ClockWidgetModeType) -> Unit,
    onExportClick: (Boolean) -> Unit,
    onImportClick: (Boolean) -> Unit,
    onPrivacyClick: (Int) -> Unit,
    theme: ThemeColors,
    selectedTheme: MutableState<Boolean>,
    menuItems: List<AppItem>,
    onToggleA: (GestureAction, String?) -> Unit,
    onToggleB: (GestureAction, String?) -> Unit,
    onToggleC: (GestureAction, String?) -> Unit,
    onToggleD: (GestureAction, String?) -> Unit,
    onToggleE: (GestureAction, String?) -> Unit,
    selectedFont: MutableState<Boolean>,
    onSliderChange: (Boolean) -> Unit,
    onEditName: (Boolean) -> Unit,
    onEditSize: (Boolean) -> Unit,
    onEditColor: (Boolean) -> Unit,
    onReset: (Boolean) -> Unit,
    dialogOptions: List<AppItem>,
    activity: MainActivity?,
    showAlertState: MutableState<Boolean>,
    pendingAction: MutableState<Boolean>,
    confirmState: MutableState<Boolean>,
    onDoneClick: () -> Unit
) {
    // APPEARANCE: theme, display style, handedness, battery arc, icon pack, wallpaper, clock.
    item { ActionSheetSlot(showDialogState, 3).invoke(this) }
    settingsSection(
        columnScope, showDialogState, settingsState, settingsItems, context, onBackClick, onThemeClick,
        onFontClick, onAboutClick, onResetClick, onExportClick, onImportClick, onLanguageClick,
        onNotificationsClick, onPrivacyClick, theme
    )
    // GESTURES: up, down, left, right, double tap.
    gesturesSection(selectedTheme)
    item {
        GestureSectionItem(columnScope, selectedTheme, settingsState, menuItems, onToggleA, onToggleB, onToggleC, onToggleD, onToggleE)(this)
    }
    // BEHAVIOR & SECURITY: the five toggles and the hidden-apps row. Settings is only shown inside
    // MainActivity, so the activity is there.
    item { BehaviorHeaderItem(selectedFont)(this) }
    item {
        BehaviorSectionItem(
            columnScope, selectedFont, settingsState, onSliderChange, onEditName, onEditSize, onEditColor, onReset,
            dialogOptions, activity!!, showAlertState
        )(this)
    }
    // SYSTEM: default launcher and the gestures accessibility service.
    item { SystemHeaderItem(pendingAction)(this) }
    item { PrivacyContent(columnScope, pendingAction, context)(this) }
    // ABOUT & HELP: the row that shows the first-time guide again.
    item { RateContent(confirmState)(this) }
    item {
        columnScope.AnimatedVisibility(
            visible = confirmState.value,
            enter = expandVertically(tween(240)) + fadeIn(tween(200)),
            exit = shrinkVertically(tween(200)) + fadeOut(tween(160)),
        ) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                actionClickRow("Show Quick Guide", onDoneClick)
            }
        }
    }
    // Footer: name, version and the studio link.
    item { AboutHeaderItem(theme, context)(this) }
}
