/*
 * Draws one calculator result as a tappable card, or nothing when there is no result. invoke()
 * builds a Row whose modifier chain applies, in order, an outer gap, a rounded clip, a fill that
 * depends on the theme, a border and the tap handler. Inside the Row, the expression and formatted
 * result sit on the left and a hint sits on the right. A tap uses the view, clipboard manager and
 * context passed to the constructor to give feedback and copy the value.
 */
package app.drawer

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.launcher.MathResult
import app.theme.ThemeColors
import app.theme.appFontFamily
import launcher.model.LauncherSettings

/**
 * Renders a calculator result card in the app drawer; tapping it copies the result.
 */
class AppDrawerItemContent(
    private val item: MathResult?,
    private val theme: ThemeColors,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val appState: LauncherSettings,
    private val view: View
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // With a null item this emits no UI at all, so the drawer shows neither a card nor space
        // reserved for one. Inside the block, it is the non-null MathResult.
        item?.let {
            // Modifier order matters here. The 10.dp bottom padding comes before clip, background,
            // border and clickable, so it forms a gap below the card that is neither filled nor
            // tappable. The 16/14 dp padding placed after clickable sits inside the card and
            // counts as part of the tap area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 10.dp
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(if (theme.isDark) 0x22FFFFFF else 0x12000000))
                    .border(1.dp, theme.primary.copy(alpha = 0.4f), RoundedCornerShape(12.dp))
                    .clickable {
                        // The same copy as the drawer's result panel: haptic, clipboard, toast.
                        if (appState.hapticFeedback) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        // Copies formattedResult, the same text shown after the equals sign,
                        // rather than the expression. It is wrapped as an AnnotatedString with no
                        // styling spans.
                        clipboardManager.setText(AnnotatedString(it.formattedResult))
                        // The toast is built from the Context passed to the constructor and shows
                        // the same formatted text that was just copied.
                        Toast.makeText(context, "Copied: ${it.formattedResult}", Toast.LENGTH_SHORT).show()
                    }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The expression sits above the larger, bold result. Because the Row uses
                // SpaceBetween, this column stays at the start edge and the hint text is pushed to
                // the end edge.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Expression
                    Text(
                        text = it.expression,
                        color = theme.onSurfaceVariant,
                        fontSize = 13.sp,
                        fontFamily = appFontFamily
                    )
                    // Result (Formatted)
                    Text(
                        text = "= ${it.formattedResult}",
                        color = theme.primary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily
                    )
                }
                // Copy hint
                Text(
                    text = "Tap to Copy",
                    color = theme.onSurfaceVariant.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    fontFamily = appFontFamily
                )
            }
        }
    }
}
