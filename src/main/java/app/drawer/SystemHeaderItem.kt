/*
 * Draws the "SYSTEM" section header as an 8dp spacer, then a header button bound to the shared
 * expanded flag.
 */
package app.drawer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.clockwidget.BooleanStateSetter

class SystemHeaderItem(
    private val expanded: MutableState<Boolean>
) {
    @Composable operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(8.dp))
        // remember keeps one setter across recompositions, while expanded.value is reread for the
        // button state each time.
        sectionHeaderButton("SYSTEM", expanded.value, remember { BooleanStateSetter(expanded, 14) })
    }
}
