/*
 * Adds one LazyColumn item that holds the launcher's settings controls, shown or hidden by the
 * shared expanded state with an expand-and-fade animation. Each control reads its current value
 * from the given LauncherSettings and reports user input only through its matching callback. The
 * caller must store the change and recompose with new settings before any control shows the new
 * value. Option rows take value-to-label pairs whose value type matches their callback, and two
 * blocks appear only under conditions: the icon pack picker and the blur slider. The two wallpaper
 * actions call helpers with the passed Context instead of a callback.
 */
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.launcher.IconPackInfo
import launcher.model.AppDisplayModeType
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot
import launcher.model.LauncherSettings
import app.theme.ThemeColors
import app.theme.appFontFamily
import kotlin.math.roundToInt

/**
 * Settings section content for the settings panel LazyColumn.
 */
fun LazyListScope.settingsSection(
    columnScope: ColumnScope,
    expanded: MutableState<Boolean>,
    settings: LauncherSettings,
    iconPacks: List<IconPackInfo>,
    context: Context,
    onThemeChanged: (ComposableSlot) -> Unit,
    onAppDisplayModeChanged: (AppDisplayModeType) -> Unit,
    onArcHandednessChanged: (ArcHandednessType) -> Unit,
    onTextAlignmentChanged: (ClockAlignment) -> Unit,
    onClockWidgetModeChanged: (ClockWidgetModeType) -> Unit,
    onClockFormatChanged: (Boolean) -> Unit,
    onStatusBarToggled: (Boolean) -> Unit,
    onShowBatteryArcChanged: (Boolean) -> Unit,
    onIconPackChanged: (String?) -> Unit,
    onWallpaperBlurChanged: (Int) -> Unit,
    styles: ThemeColors
) {
    // The whole section is a single list item, so it scrolls and animates as one unit. On enter,
    // the 200 ms fade ends before the 240 ms expand. On exit, the 160 ms fade ends before the 200
    // ms shrink, so the content is gone before its space closes.
    item {
        // Uses the enclosing Column's scope so the section animates within that column
        columnScope.AnimatedVisibility(
            visible = expanded.value,
            enter = expandVertically(animationSpec = tween(240)) + fadeIn(animationSpec = tween(200)),
            exit = shrinkVertically(animationSpec = tween(200)) + fadeOut(animationSpec = tween(160))
        ) {
            // The settings controls stack top to bottom in the order written below, all aligned to
            // the start edge.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Theme switcher (with descriptive names)
                val themeLabel = when (settings.themeMode) {
                    // This `when` has no else branch, so adding a ComposableSlot constant stops
                    // compilation here until it gets a label. Keep these texts equal to the option
                    // labels below so the current value reads the same as the entry that was
                    // picked.
                    ComposableSlot.DEVICE_WALLPAPER -> "Device Wallpaper"
                    ComposableSlot.AMOLED_BLACK -> "AMOLED Black"
                    ComposableSlot.CHARCOAL_DARK -> "Charcoal Dark"
                    ComposableSlot.MINIMAL_LIGHT -> "Minimal Light"
                    ComposableSlot.DYNAMIC_SYSTEM -> "System Auto"
                }
                // The options list has type Pair<ComposableSlot, String>, matching onThemeChanged,
                // so the value half of each pair is the ComposableSlot type the callback expects.
                settingOptionRow(
                    title = "Theme",
                    currentValue = themeLabel,
                    options = listOf(
                        ComposableSlot.DEVICE_WALLPAPER to "Device Wallpaper",
                        ComposableSlot.AMOLED_BLACK to "AMOLED Black",
                        ComposableSlot.CHARCOAL_DARK to "Charcoal Dark",
                        ComposableSlot.MINIMAL_LIGHT to "Minimal Light",
                        ComposableSlot.DYNAMIC_SYSTEM to "System Auto"
                    ),
                    onOptionSelected = onThemeChanged
                )
                // This mapping is exhaustive over AppDisplayModeType and must stay in step with
                // the two option labels below.
                val appDisplayLabel = when (settings.appDisplayMode) {
                    AppDisplayModeType.APP_NAMES -> "App Names"
                    AppDisplayModeType.APP_ICONS -> "App Icons"
                }
                settingOptionRow(
                    title = "App Display Style",
                    currentValue = appDisplayLabel,
                    options = listOf(
                        AppDisplayModeType.APP_NAMES to "App Names",
                        AppDisplayModeType.APP_ICONS to "App Icons"
                    ),
                    onOptionSelected = onAppDisplayModeChanged
                )
                // Unlike the other rows, the current value comes from the enum's own label
                // property, not from the option texts below. Renaming "Right Hand (Default)" or
                // "Left Hand" does not change what is shown as selected.
                val arcPositionLabel = settings.arcHandedness.label
                settingOptionRow(
                    title = "Arc Position (Handedness)",
                    currentValue = arcPositionLabel,
                    options = listOf(
                        ArcHandednessType.RIGHT to "Right Hand (Default)",
                        ArcHandednessType.LEFT to "Left Hand"
                    ),
                    onOptionSelected = onArcHandednessChanged
                )
                // This switch shows only settings.showBatteryArc, so it flips visibly only after
                // the callback's change comes back in new settings.
                settingToggleRow(
                    title = "Battery Level Arc Rim",
                    isEnabled = settings.showBatteryArc,
                    onToggleChanged = onShowBatteryArcChanged
                )
                // Icon pack picker
                if (iconPacks.isNotEmpty()) {
                    // The explicit Pair<String?, String> type lets a null value sit first beside
                    // non-null package names; choosing it passes null to onIconPackChanged. With
                    // two installed packs A and B, the options are System Default, A, B.
                    val iconOptions = listOf<Pair<String?, String>>(null to "System Default") +
                            iconPacks.map { it.packageName to it.name }
                    // The label is found by matching package names. If the selected package is
                    // null or no longer among the installed packs, the row shows "System Default".
                    val selectedPackLabel = iconPacks.find { it.packageName == settings.selectedIconPackPackage }?.name
                        ?: "System Default"
                    settingOptionRow(
                        title = "Icon Pack",
                        currentValue = selectedPackLabel,
                        options = iconOptions,
                        onOptionSelected = onIconPackChanged
                    )
                }
                // Wallpaper blur (DEVICE_WALLPAPER mode only)
                if (settings.themeMode == ComposableSlot.DEVICE_WALLPAPER) {
                    // The blur slider is composed only in the DEVICE_WALLPAPER theme. In other
                    // themes it is absent, and this code leaves wallpaperBlurRadius as it was.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Title and value sit at opposite ends of the row, vertically centred on
                        // each other.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Wallpaper Blur",
                                color = styles.primaryText,
                                fontSize = 16.sp,
                                fontFamily = appFontFamily
                            )
                            // Zero reads "Off", and any other radius shows its number with a unit,
                            // for example 12 gives "12 dp".
                            Text(
                                text = if (settings.wallpaperBlurRadius == 0) "Off" else "${settings.wallpaperBlurRadius} dp",
                                color = styles.secondaryText,
                                fontSize = 14.sp,
                                fontFamily = appFontFamily
                            )
                        }
                        // This 6 dp gap separates the title row from the slider track.
                        Spacer(Modifier.height(6.dp))
                        // The range 0 to 30 with 29 steps gives 31 stops at whole numbers 0, 1, …,
                        // 30. roundToInt turns the snapped float back into an Int, so a value such
                        // as 11.9999 reaches the callback as 12. onValueChange fires repeatedly
                        // during a drag, so the callback can run many times per gesture.
                        Slider(
                            value = settings.wallpaperBlurRadius.toFloat(),
                            onValueChange = { onWallpaperBlurChanged(it.roundToInt()) },
                            valueRange = 0f..30f,
                            steps = 29,
                            colors = SliderDefaults.colors(
                                thumbColor = styles.sliderActive,
                                activeTrackColor = styles.sliderActive,
                                inactiveTrackColor = styles.sliderInactive,
                            )
                        )
                    }
                }
                // This action is shown in every theme mode and runs setPhoneWallpaperFromLeap with
                // the passed Context on each tap.
                actionClickRow(
                    label = "Set Leap Wallpaper on Phone",
                    onClick = { setPhoneWallpaperFromLeap(context) }
                )
                // This action is also shown regardless of theme and hands the Context to
                // pickAndSetPhoneWallpaper. Like the row above, it does not go through any of the
                // setting callbacks.
                actionClickRow(
                    label = "Choose Phone Wallpaper (Gallery / System)",
                    onClick = { pickAndSetPhoneWallpaper(context) }
                )
                // Clock text alignment (Left / Center / Right)
                val clockAlignmentLabel = when (settings.textAlignment) {
                    // This mapping is exhaustive over ClockAlignment; keep its texts equal to the
                    // three option labels below.
                    ClockAlignment.LEFT -> "Left"
                    ClockAlignment.CENTER -> "Center"
                    ClockAlignment.RIGHT -> "Right"
                }
                settingOptionRow(
                    title = "Clock Alignment",
                    currentValue = clockAlignmentLabel,
                    options = listOf(
                        ClockAlignment.LEFT to "Left",
                        ClockAlignment.CENTER to "Center",
                        ClockAlignment.RIGHT to "Right"
                    ),
                    onOptionSelected = onTextAlignmentChanged
                )
                // Header widget layout
                val widgetModeLabel = when (settings.clockWidgetMode) {
                    // Both weather modes carry a fixed "28°C" in their label text. The same text
                    // appears in the option list, so the shown value matches the picked entry.
                    ClockWidgetModeType.WEATHER -> "Weather (28°C)"
                    ClockWidgetModeType.BATTERY -> "Battery Level"
                    ClockWidgetModeType.DATE_ONLY -> "Date Only"
                    ClockWidgetModeType.DATE_AND_BATTERY -> "Date & Battery"
                    ClockWidgetModeType.DATE_AND_WEATHER -> "Date & Weather"
                    ClockWidgetModeType.NONE -> "None"
                }
                // Six modes are offered in this order, with NONE last; the chosen
                // ClockWidgetModeType goes straight to onClockWidgetModeChanged.
                settingOptionRow(
                    title = "Header Widget",
                    currentValue = widgetModeLabel,
                    options = listOf(
                        ClockWidgetModeType.WEATHER to "Weather (28°C)",
                        ClockWidgetModeType.BATTERY to "Battery Level",
                        ClockWidgetModeType.DATE_ONLY to "Date Only",
                        ClockWidgetModeType.DATE_AND_BATTERY to "Date & Battery",
                        ClockWidgetModeType.DATE_AND_WEATHER to "Date & Weather",
                        ClockWidgetModeType.NONE to "None"
                    ),
                    onOptionSelected = onClockWidgetModeChanged
                )
                // 24-hour format toggle
                settingToggleRow(
                    title = "24-Hour Time Format",
                    isEnabled = settings.clockFormat24h,
                    onToggleChanged = onClockFormatChanged
                )
                // System status bar toggle
                settingToggleRow(
                    title = "Show Status Bar",
                    isEnabled = settings.showStatusBar,
                    onToggleChanged = onStatusBarToggled
                )
            }
        }
    }
}
