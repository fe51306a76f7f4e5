/*
 * Adds one LazyColumn item with an 8 dp gap and a header button that flips the shared
 * gesturesExpanded state on each tap.
 */
package app.drawer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Gesture list item.
 */
fun LazyListScope.gesturesSection(
    gesturesExpanded: MutableState<Boolean>
) {
    item {
        Spacer(Modifier.height(8.dp))
        // The lambda is remembered once but reads the state when clicked, so it always toggles the
        // current value.
        sectionHeaderButton(
            title = "GESTURES (BOTTOM AREA)",
            expanded = gesturesExpanded.value,
            onClick = remember { { gesturesExpanded.value = !gesturesExpanded.value } }
        )
    }
}
