/*
 * Draws a launcher clock header: a large tappable time and an optional tappable second line whose
 * content is chosen by widgetMode. A coroutine loop writes the current Date into a state holder
 * once per wall-clock second, which recomposes the time text and any date text. Battery percentage
 * and charging state are read once from the sticky battery broadcast each time the effect starts
 * for a new context, and are kept in state holders that only the battery modes read. Column
 * alignment follows textAlignment, and each tap is passed to the caller through onClockClick or
 * onDateClick.
 */
package app.clockwidget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.leap.launcher.R
import app.theme.LocalLeapColors
import app.theme.appFontFamily
import kotlinx.coroutines.delay
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Clock header, placed left, centre or right by textAlignment.
 * Tapping the time calls onClockClick. When showSecondary is true and
 * widgetMode is not NONE, a second line is shown, and tapping it calls onDateClick.
 */
@Composable
fun MinimalClock(
    is24Hour: Boolean,
    showSecondary: Boolean,
    widgetMode: ClockWidgetModeType,
    textAlignment: ClockAlignment,
    onClockClick: () -> Unit,
    onDateClick:  () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalLeapColors.current

    // tick every second
    val now = remember { mutableStateOf(Date()) }
    // Starts at 100 and stays there if no sticky battery intent is returned.
    val batteryLevel = remember { mutableIntStateOf(100) }
    // Counts as true for both the charging and the full status, so a full battery plugged in still
    // shows the bolt.
    val charging     = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Keyed on context, so the battery read runs again only when the context changes and not on
    // every recomposition.
    DisposableEffect(context) {
        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering for updates, so the values reflect that moment only and the empty onDispose
        // has nothing to unregister.
        val bm = context.registerReceiver(null, android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED))
        if (bm != null) {
            val scale  = bm.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
            val level  = bm.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0)
            // Scales the raw level to a percentage with integer division. For example, level 180
            // with scale 200 gives 18000 / 200 = 90, and level 45 with the default scale 100 gives
            // 45.
            batteryLevel.intValue = (level * 100) / scale
            val status = bm.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1)
            charging.value = status == android.os.BatteryManager.BATTERY_STATUS_CHARGING ||
                             status == android.os.BatteryManager.BATTERY_STATUS_FULL
        }
        onDispose {}
    }

    // Align tick to the next wall-clock second boundary.
    LaunchedEffect(Unit) {
        // Runs for as long as the composable stays in the composition, because
        // LaunchedEffect(Unit) is never restarted by parameter changes and is cancelled when the
        // composable leaves.
        while (true) {
            now.value = Date()
            val msIntoSecond = (System.currentTimeMillis() % 1_000L)
            // Sleeps only until the next whole second instead of a flat 1000 ms. For example, at
            // 250 ms into a second it waits 750 ms, so the displayed minute changes close to the
            // real boundary.
            delay(1_000L - msIntoSecond)
        }
    }

    // Rebuilt only when is24Hour changes. Then "HH:mm" gives a zero-padded 24-hour time, and "h:mm
    // a" gives a form such as 9:05 PM.
    val format = remember(is24Hour) {
        SimpleDateFormat(if (is24Hour) "HH:mm" else "h:mm a", Locale.getDefault())
    }
    // Keyed on now.value, so a new Date each tick makes this reformat once per second and whenever
    // the format changes.
    val timeText = remember(now.value, format) { format.format(now.value) }

    // Full weekday and month names, used only by DATE_ONLY. The short form below, with abbreviated
    // names, is used where the date shares the line with another value.
    val dateLong  = remember { SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()) }
    val dateShort = remember { SimpleDateFormat("EEE, MMM d",   Locale.getDefault()) }

    // Insets for the status bar and the display cutout are applied before the fixed padding, so
    // the clock sits below any notch.
    Column(
        modifier            = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .displayCutoutPadding()
            .padding(start = 28.dp, top = 22.dp, end = 28.dp, bottom = 12.dp),
        horizontalAlignment = when (textAlignment) {
            // Maps each ClockAlignment to a horizontal alignment for both children. The time Text
            // itself stays TextAlign.Start within its own width.
            ClockAlignment.LEFT -> Alignment.Start
            ClockAlignment.CENTER -> Alignment.CenterHorizontally
            ClockAlignment.RIGHT -> Alignment.End
        },
        verticalArrangement = Arrangement.Top
    ) {
        // Clock — tappable
        Text(
            text          = timeText,
            modifier      = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, onClick = onClockClick
            ),
            color         = colors.text,
            fontSize      = 44.sp,
            fontWeight    = FontWeight.Light,
            fontFamily    = appFontFamily,
            letterSpacing = (-0.5).sp,
            textAlign     = TextAlign.Start
        )

        // Secondary line for the widget mode — tappable
        if (showSecondary && widgetMode != ClockWidgetModeType.NONE) {
            // Spacing belongs to the secondary branch, so the header is shorter when no second
            // line is shown.
            Spacer(Modifier.height(6.dp))
            // The whole row is one tap target for onDateClick in every mode, and indication = null
            // hides the ripple just as on the time text.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null, onClick = onDateClick
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment     = Alignment.CenterVertically
            ) {
                // The when covers every ClockWidgetModeType value, so adding a new value requires
                // a branch here.
                when (widgetMode) {
                    ClockWidgetModeType.WEATHER -> {
                        // Drawn with the same text color at 0.9 alpha, which leaves the icon
                        // slightly fainter than the temperature beside it.
                        Icon(
                            painter            = painterResource(R.drawable.ic_cloud),
                            contentDescription = "Weather",
                            modifier           = Modifier.size(30.dp, 18.dp),
                            tint               = colors.text.copy(alpha = 0.9f)
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text          = "28°C",
                            color         = colors.text,
                            fontSize      = 15.sp,
                            fontWeight    = FontWeight.Normal,
                            fontFamily    = appFontFamily,
                            letterSpacing = 0.5.sp
                        )
                    }
                    ClockWidgetModeType.BATTERY -> {
                        // Adds a bolt and a space before the number only while charging, giving
                        // for example "⚡ 87%" or "87%".
                        val bolt = if (charging.value) "⚡ " else ""
                        Text(
                            text          = "$bolt${batteryLevel.intValue}%",
                            color         = colors.text,
                            fontSize      = 15.sp,
                            fontWeight    = FontWeight.Normal,
                            fontFamily    = appFontFamily,
                            letterSpacing = 0.5.sp
                        )
                    }
                    ClockWidgetModeType.DATE_ONLY -> {
                        Text(
                            text          = dateLong.format(now.value),
                            color         = colors.text,
                            fontSize      = 15.sp,
                            fontWeight    = FontWeight.Normal,
                            fontFamily    = appFontFamily,
                            letterSpacing = 0.5.sp
                        )
                    }
                    // Joins the short date and the battery text with a bullet. The bolt uses the
                    // same charging rule as the BATTERY branch.
                    ClockWidgetModeType.DATE_AND_BATTERY -> {
                        val bolt = if (charging.value) "⚡ " else ""
                        Text(
                            text          = "${dateShort.format(now.value)} • $bolt${batteryLevel.intValue}%",
                            color         = colors.text,
                            fontSize      = 15.sp,
                            fontWeight    = FontWeight.Normal,
                            fontFamily    = appFontFamily,
                            letterSpacing = 0.5.sp
                        )
                    }
                    ClockWidgetModeType.DATE_AND_WEATHER -> {
                        // Uses the same short date and bullet separator as DATE_AND_BATTERY,
                        // followed by a fixed temperature string instead of the battery value.
                        Text(
                            text          = "${dateShort.format(now.value)} • 28°C",
                            color         = colors.text,
                            fontSize      = 15.sp,
                            fontWeight    = FontWeight.Normal,
                            fontFamily    = appFontFamily,
                            letterSpacing = 0.5.sp
                        )
                    }
                    // NONE is excluded by the outer if condition above.
                    ClockWidgetModeType.NONE -> Unit
                }
            }
        }
    }
}
