/*
 * Builds the launcher's settings UI in Compose: a set of reusable rows (plain tap rows,
 * collapsible section headers, option pickers, switches and gesture pickers) and the screen entry
 * point that wraps the content in a fixed dark palette. The rows keep no setting values of their
 * own. They render what the caller passes in and report changes through callbacks, so a row only
 * updates once the caller's state changes. The only local state is remembered dialog-visibility
 * flags, and the gesture row chains an action dialog with an app-picker dialog. Every row reads
 * its colours from LocalLeapColors, which settingsScreen provides for everything beneath it.
 */
@file:JvmName("SettingsScreenKt")

package app.drawer

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.leap.launcher.MainActivity
import launcher.model.AppItem
import launcher.model.GestureAction
import launcher.model.LauncherSettings
import app.theme.LocalLeapColors
import app.theme.ThemeColors
import app.theme.appFontFamily
import app.clockwidget.ActionButtonContent
import app.launcher.IconPackInfo
import launcher.model.AppDisplayModeType
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot

@Composable
fun actionClickRow(
    label: String,
    onClick: () -> Unit
) {
    // Colours come from the nearest LocalLeapColors provider, so under settingsScreen this
    // resolves to its fixed dark palette.
    val colors = LocalLeapColors.current
    // Modifier order matters here: clip comes before clickable so the ripple follows the 8dp
    // rounded corners, and padding comes after clickable so the whole padded area responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 2.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = colors.textPrimary,
            fontSize = 16.sp,
            fontFamily = appFontFamily
        )
        // The trailing chevron is only decoration; SpaceBetween pushes it to the far edge, and the
        // row's click handler is the only action.
        Text(
            text = "›",
            color = colors.textSecondary,
            fontSize = 20.sp,
            fontFamily = appFontFamily
        )
    }
}

@Composable
fun gestureSettingRow(
    label: String,
    action: GestureAction,
    appPackage: String?,
    apps: List<AppItem>,
    onChange: (GestureAction, String?) -> Unit
) {
    val colors = LocalLeapColors.current
    // Both flags are remembered per row, so each gesture row has its own dialogs and they survive
    // recomposition; both start closed.
    val showDialog = remember { mutableStateOf(false) }
    val showAppPicker = remember { mutableStateOf(false) }
    // The app label is found by a linear search of apps for the stored package; a null package, or
    // a package with no match in apps, leaves appLabel null.
    val appLabel = appPackage?.let { pn ->
        apps.firstOrNull { it.packageName == pn }?.displayLabel
    }
    // Example: action OPEN_APP with a package found in apps as "Maps" shows "Open Maps". OPEN_APP
    // with an unknown package falls back to action.label, and so does any other action.
    val actionText = if (action == GestureAction.OPEN_APP && appLabel != null) {
        "Open $appLabel"
    } else {
        action.label
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = { showDialog.value = true })
            .padding(horizontal = 2.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights split the free width 1 : 1.3. In a 300dp row that leaves 280dp after 4dp of
        // padding and the 16dp spacer, the label fills about 122dp and the value may use up to
        // about 158dp. Because the value uses fill = false, it shrinks to its natural width when
        // shorter.
        Text(
            text = label,
            modifier = Modifier.weight(1.0f),
            color = colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = actionText,
            modifier = Modifier.weight(1.3f, fill = false),
            color = colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = appFontFamily,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // The dialog has an empty confirmButton, so dismissing it outside resets showDialog. The
    // content gets the state holders themselves rather than their values, along with the caller's
    // onChange.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {},
            title = {
                GestureTitleText(
                    title = label,
                    colors = colors
                )
            },
            text = {
                GestureSettingRowContent(
                    items = listOf(
                        GestureAction.OPEN_DRAWER to "Open App Drawer / Search",
                        GestureAction.NOTIFICATIONS to "Expand Notifications",
                        GestureAction.QUICK_SETTINGS to "Quick Settings",
                        GestureAction.OPEN_CAMERA to "Open Camera",
                        GestureAction.OPEN_PHONE to "Open Phone",
                        GestureAction.LOCK_SCREEN to "Lock Screen",
                        GestureAction.OPEN_APP to "Open Specific App...",
                        GestureAction.NONE to "None"
                    ),
                    onChange = onChange,
                    optionState = showDialog,
                    expandedState = showAppPicker,
                    selectedOption = action,
                    colors = colors
                )()
            },
            containerColor = colors.surface
        )
    }
    // The picker is a separate dialog driven by showAppPicker, independent of showDialog, so its
    // visibility does not depend on the action dialog still being shown.
    if (showAppPicker.value) {
        AlertDialog(
            onDismissRequest = { showAppPicker.value = false },
            confirmButton = {
                // Cancel (ActionButtonContent kind 1) closes only the picker.
                ActionButtonContent(showAppPicker, colors, 1).invoke(currentComposer, 0)
            },
            title = {
                SelectAppLabel(
                    title = label,
                    colors = colors
                )
            },
            text = {
                AppListSection(
                    apps = apps,
                    onChange = onChange,
                    colors = colors,
                    pickerOpen = showAppPicker
                )
            },
            containerColor = colors.surface
        )
    }
}

@Composable
fun sectionHeaderButton(
    title: String,
    expanded: Boolean,
    onClick: () -> Unit
) {
    val colors = LocalLeapColors.current
    // The chevron turns 180 degrees when expanded and back to 0 when collapsed, animated over
    // 240ms.
    val targetValue = if (expanded) 180f else 0f
    // Labels include the title so each section's animations stay distinct when several headers are
    // on screen.
    val rotation by animateFloatAsState(
        targetValue = targetValue,
        animationSpec = tween(durationMillis = 240),
        label = "chevronRotation_$title"
    )
    // The background only changes alpha, about 14% expanded versus 7% collapsed, and fades over
    // 200ms.
    val bg by animateColorAsState(
        targetValue = if (expanded) Color(0x24FFFFFF) else Color(0x12FFFFFF),
        animationSpec = tween(durationMillis = 200),
        label = "sectionButtonBg_$title"
    )
    // The first padding sits outside the clip, so the 10dp top and 4dp bottom gaps are neither
    // tinted nor tappable. The last padding is inside the rounded, clickable background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 4.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(bg)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = colors.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
            letterSpacing = 1.4.sp
        )
        Text(
            text = "▾",
            modifier = Modifier.graphicsLayer { rotationZ = rotation },
            color = colors.accent,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }
}

@Composable
fun <T> settingOptionRow(
    title: String,
    currentValue: String,
    options: List<Pair<T, String>>,
    onOptionSelected: (T) -> Unit
) {
    // Tapping the row only opens the dialog. The shown value is passed on as the selected option,
    // and onOptionSelected is forwarded as the content's change handler.
    val colors = LocalLeapColors.current
    // Only visibility is local. The chosen value lives with the caller and comes back as
    // currentValue on the next composition.
    val showDialog = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = { showDialog.value = true })
            .padding(horizontal = 2.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1.0f),
            color = colors.textPrimary,
            fontSize = 16.sp,
            fontFamily = appFontFamily
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Same 1 : 1.3 weight split as the gesture row. A long value ellipsizes on one line
        // instead of squeezing the title.
        Text(
            text = currentValue,
            modifier = Modifier.weight(1.3f, fill = false),
            color = colors.textSecondary,
            fontSize = 14.sp,
            fontFamily = appFontFamily,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {},
            title = {
                SettingOptionTitle(
                    title = title,
                    colors = colors
                )
            },
            text = {
                SettingOptionRowContent(
                    items = options,
                    onSelect = onOptionSelected,
                    selectedState = showDialog,
                    selectedValue = currentValue,
                    colors = colors
                )()
            },
            containerColor = colors.surface
        )
    }
}

@Composable
fun settingToggleRow(
    title: String,
    isEnabled: Boolean,
    onToggleChanged: (Boolean) -> Unit
) {
    val colors = LocalLeapColors.current
    // Unlike the other rows, this Row has no clickable modifier, so tapping the title does nothing
    // and only the Switch toggles.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1.0f),
            color = colors.textPrimary,
            fontSize = 16.sp,
            fontFamily = appFontFamily
        )
        // The switch is controlled: checked mirrors isEnabled, and onToggleChanged receives the
        // requested new value. The thumb stays put until the caller passes an updated isEnabled.
        Switch(
            checked = isEnabled,
            onCheckedChange = onToggleChanged,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colors.surface,
                checkedTrackColor = colors.textPrimary,
                uncheckedThumbColor = colors.textSecondary,
                uncheckedTrackColor = colors.divider
            )
        )
    }
}

@Composable
fun settingsScreen(
    settings: LauncherSettings,
    allApps: List<AppItem>,
    hiddenApps: List<AppItem>,
    iconPacks: List<IconPackInfo>,
    onThemeChange: (ComposableSlot) -> Unit,
    onAppDisplayModeChange: (AppDisplayModeType) -> Unit,
    onArcHandednessChange: (ArcHandednessType) -> Unit,
    onShowBatteryArcChange: (Boolean) -> Unit,
    onDrawerCalculatorChange: (Boolean) -> Unit,
    onIconPackChange: (String?) -> Unit,
    onShowAppLaunchCountChange: (Boolean) -> Unit,
    onWallpaperBlurRadiusChange: (Int) -> Unit,
    onAlignmentChange: (ClockAlignment) -> Unit,
    onFontScaleChange: (Float) -> Unit,
    onHomeAppCountChange: (Int) -> Unit,
    onClockFormat24hChange: (Boolean) -> Unit,
    onShowDateChange: (Boolean) -> Unit,
    onClockWidgetModeChange: (ClockWidgetModeType) -> Unit,
    onShowStatusBarChange: (Boolean) -> Unit,
    onSwipeUpActionChange: (GestureAction, String?) -> Unit,
    onSwipeDownActionChange: (GestureAction, String?) -> Unit,
    onSwipeLeftActionChange: (GestureAction, String?) -> Unit,
    onSwipeRightActionChange: (GestureAction, String?) -> Unit,
    onDoubleTapActionChange: (GestureAction, String?) -> Unit,
    onAutoOpenKeyboardChange: (Boolean) -> Unit,
    onHapticFeedbackChange: (Boolean) -> Unit,
    onSoundFeedbackChange: (Boolean) -> Unit,
    onUnhideApp: (AppItem) -> Unit,
    onOpenGuide: () -> Unit,
    onCloseSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // This is null when the composition's context is not a MainActivity instance, and it is passed
    // on as is.
    val activity = context as? MainActivity
    // The six flags are remembered here, above the content, so their values outlive recomposition
    // of the content. All start false. They are handed on in the order second, third, fourth,
    // first, fifth, sixth, not in declaration order.
    val firstFlag = remember { mutableStateOf(false) }
    val secondFlag = remember { mutableStateOf(false) }
    val thirdFlag = remember { mutableStateOf(false) }
    val fourthFlag = remember { mutableStateOf(false) }
    val fifthFlag = remember { mutableStateOf(false) }
    val sixthFlag = remember { mutableStateOf(false) }
    // The palette is built from constants and marked dark, so the settings screen looks the same
    // whatever the settings hold. It is rebuilt on every recomposition of this function.
    val themeColors = ThemeColors(
        Color(0xFA0B0E14),
        listOf(Color(0xFA0B0E14), Color(0xFA0B0E14)),
        Color(0xFF161A22),
        Color(0xFFFFFFFF),
        Color(0xB8FFFFFF),
        Color(0x80FFFFFF),
        Color(0xFFE2EDF8),
        Color(0x33FFFFFF),
        Color(0x33FFFFFF),
        Color(0x33FFFFFF),
        isDark = true
    )
    // Everything composed inside this block, including all the rows above, reads this palette
    // through LocalLeapColors instead of any outer theme.
    CompositionLocalProvider(LocalLeapColors provides themeColors) {
        // SettingsScreenContent is called with positional arguments in a fixed order, so
        // reordering its parameters means updating this call. It returns a composable that is
        // invoked at once, inside the provider scope.
        SettingsScreenContent(
            modifier,
            settings,
            onThemeChange,
            onAppDisplayModeChange,
            onArcHandednessChange,
            onShowBatteryArcChange,
            iconPacks,
            onIconPackChange,
            onWallpaperBlurRadiusChange,
            context,
            onAlignmentChange,
            onClockWidgetModeChange,
            onClockFormat24hChange,
            onShowStatusBarChange,
            allApps,
            onSwipeUpActionChange,
            onSwipeDownActionChange,
            onSwipeLeftActionChange,
            onSwipeRightActionChange,
            onDoubleTapActionChange,
            onSoundFeedbackChange,
            onHapticFeedbackChange,
            onAutoOpenKeyboardChange,
            onDrawerCalculatorChange,
            onShowAppLaunchCountChange,
            hiddenApps,
            activity,
            onOpenGuide,
            onCloseSettings,
            secondFlag,
            thirdFlag,
            fourthFlag,
            firstFlag,
            fifthFlag,
            sixthFlag,
            onUnhideApp
        )()
    }
}
