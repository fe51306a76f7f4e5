/*
 * Shows a single-line outlined text field that edits a shared MutableState<String>. Each change
 * goes through ActionSheetCallback kind 0, which writes the new text into nameState, and reading
 * nameState.value here makes the field recompose with that text.
 */
package app.clockwidget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.appFontFamily

class RenameField(
    val colors: ThemeColors,
    val nameState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        val label = nameState.value
        val fieldStyle = TextStyle(fontFamily = appFontFamily, fontSize = 16.sp)
        // The border switches from the surface colour to textAccent on focus, matching the cursor
        // colour.
        val fieldColors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colors.textPrimary,
            unfocusedTextColor = colors.textPrimary,
            cursorColor = colors.textAccent,
            focusedBorderColor = colors.textAccent,
            unfocusedBorderColor = colors.surface,
        )
        // The callback is remembered without keys, so it stays bound to the nameState given at
        // first composition.
        OutlinedTextField(
            value = label, onValueChange = remember { ActionSheetCallback(nameState, 0) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = fieldStyle, singleLine = true, colors = fieldColors
        )
    }
}
