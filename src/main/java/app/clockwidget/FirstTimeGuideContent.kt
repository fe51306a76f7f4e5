/*
 * Builds a full-screen dimmed overlay holding a scrollable card with a title, five numbered guide
 * entries and a button that calls onContinue. The class keeps no visibility state of its own.
 * Hiding the overlay after the button is tapped depends entirely on what the caller passes as
 * onContinue.
 */
package app.clockwidget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.appFontFamily

class FirstTimeGuideContent(
    private val colors: ThemeColors,
    private val onContinue: () -> Unit
) {
    /**
     * Modifier order matters here. The background is applied before the system-bar paddings, so
     * the dim layer covers the whole screen while the card sits inside the insets. The outer
     * 24/20dp padding comes after clickable, so taps in that margin are also caught.
     */
    @Composable
    fun invoke(scope: AnimatedVisibilityScope): Unit = Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xDD0A0C10))
            .statusBarsPadding()
            .navigationBarsPadding()
            // Swallows taps so they don't reach the screen behind the overlay
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { }
            .padding(horizontal = 24.dp, vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // Clip and border come before padding so the rounded outline wraps the padded area.
        // Padding comes before verticalScroll, so the 24dp inset stays fixed while the content
        // scrolls. This lets the card scroll when its entries are taller than the space left after
        // the insets and margins.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(colors.surface)
                .border(1.dp, Color(0x25FFFFFF), RoundedCornerShape(20.dp))
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Welcome to Leap",
                color = colors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            )
            // The bottom padding of 20dp separates this subtitle from the first guide entry, which
            // has no top spacing of its own.
            Text(
                "Quick guide to get started",
                color = colors.textSecondary,
                fontSize = 13.sp,
                fontFamily = appFontFamily,
                modifier = Modifier
                    .padding(top = 2.dp, bottom = 20.dp)
            )
            // Each GuideItem call gets a number string and two texts. Fixed 14dp spacers separate
            // the entries. After the fifth entry, a larger 24dp gap sets the button apart, so
            // adding or removing an entry means adjusting these spacers.
            GuideItem("1", "Scroll App Wheel", "Drag vertically anywhere on the screen or arc to rotate smoothly through your apps.")
            Spacer(Modifier.height(14.dp))
            GuideItem("2", "Launch App", "Tap the center highlighted app next to the pointer arrow \u25C0 to launch it instantly.")
            Spacer(Modifier.height(14.dp))
            GuideItem("3", "App Options", "Long-press any app name to Pin it to top, Hide it, or view App Info.")
            Spacer(Modifier.height(14.dp))
            GuideItem("4", "Open Settings", "Press and hold the empty space inside the circular frosted glass disc on the right.")
            Spacer(Modifier.height(14.dp))
            GuideItem("5", "Bottom Swipe Gestures", "Swipe Up from the bottom area for Search/Drawer, or customize gestures in Settings.")
            Spacer(Modifier.height(24.dp))
            // Clip comes before clickable so the tap feedback follows the rounded corners.
            // Clickable comes before the vertical padding so the whole 14dp-padded height responds
            // to taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.accent)
                    .clickable { onContinue() }
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center
            ) {
                // Black text is fixed rather than taken from colors, so it stays readable only
                // while the accent color is light enough.
                Text(
                    "Got It \u2022 Start Exploring",
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily
                )
            }
        }
    }
}
