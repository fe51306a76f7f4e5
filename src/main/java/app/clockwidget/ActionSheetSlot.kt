/*
 * Renders one small themed piece of an action sheet, chosen by kind: a Cancel or Close label, or a
 * collapsible section header whose expanded flag lives in a shared MutableState<Boolean> that each
 * click negates.
 */
package app.clockwidget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.drawer.sectionHeaderButton
import app.theme.ThemeColors
import app.theme.appFontFamily

// kind 0 and 1: "Cancel" label, 2: "Close" label, otherwise the collapsible APPEARANCE header
class ActionSheetSlot(val state: Any, val kind: Int) {
    @Suppress("UNCHECKED_CAST") @Composable operator fun invoke(scope: Any) = when (kind) {
        0, 1 -> Text("Cancel", color = (state as ThemeColors).accent, fontFamily = appFontFamily)
        2 -> Text("Close", color = (state as ThemeColors).textAccent, fontFamily = appFontFamily)
        else -> { val expanded = (state as MutableState<Boolean>).value
            // The toggle lambda is remembered without keys, so one instance is kept across
            // recompositions and keeps acting on the state it captured at first composition.
            sectionHeaderButton(
                title = "APPEARANCE",
                expanded = expanded,
                onClick = remember { { state.value = !state.value } })
        }
    }
}
