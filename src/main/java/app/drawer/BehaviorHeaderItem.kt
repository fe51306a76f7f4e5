/*
 * Draws the "BEHAVIOR & SECURITY" header as an 8dp spacer plus a section header button bound to
 * the shared expanded flag.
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

class BehaviorHeaderItem(
    private val expanded: MutableState<Boolean>
) {
    @Composable operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(8.dp))
        // remember keeps one setter across recompositions, while expanded.value is reread on each
        // one.
        sectionHeaderButton("BEHAVIOR & SECURITY", expanded.value, remember { BooleanStateSetter(expanded, 12) })
    }
}
