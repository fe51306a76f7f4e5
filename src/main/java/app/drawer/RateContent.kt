/*
 * Emits an 8 dp spacer and then the About & Help section header. The header's expanded look is
 * read from the shared boolean state, and its click goes to a BooleanStateSetter over that same
 * state.
 */
package app.drawer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.clockwidget.BooleanStateSetter

/** Lazy item content that emits a spacer and the About & Help section header. */
internal class RateContent(
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(8.dp))
        // Reading expandedState.value during composition makes this header recompose whenever the
        // state changes.
        sectionHeaderButton(
            "ABOUT & HELP",
            expandedState.value,
            BooleanStateSetter(expandedState, 15),
        )
    }
}
