@file:JvmName("ValueClassBridge")

package app.clockwidget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors

// The Java classes of this package call these: the members they stand for take or return value
// classes (Offset, Color, TextUnit), whose JVM names Java cannot call.

/** The y of a boxed Offset. */
fun offsetY(offset: Any): Float = (offset as Offset).y

/** The y of the pointer's current position. */
fun positionY(change: PointerInputChange): Float = change.position.y

/** Text in the theme's text colour at fontSize sp. */
@Composable
fun ThemeText(text: String, theme: ThemeColors, fontSize: Int, fontWeight: FontWeight?, fontFamily: FontFamily?) {
    Text(text, color = theme.textColor, fontSize = fontSize.sp, fontWeight = fontWeight, fontFamily = fontFamily)
}
