/*
 * Shows two setup action rows inside a section that animates open and shut. Its visibility follows
 * a shared boolean state, so changing that state elsewhere expands or collapses the rows. The
 * ColumnScope is stored so the column form of AnimatedVisibility can be called from inside a lazy
 * item.
 */
package app.drawer

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.clockwidget.ContextLauncher

/** Lazy item content that shows the launcher setup action rows while the section is expanded. */
internal class PrivacyContent(
    private val columnScope: ColumnScope,
    private val visibleState: MutableState<Boolean>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Opening expands over 240 ms while fading in over 200 ms. Closing shrinks over 200 ms
        // while fading out over 160 ms, so the rows are already invisible before the height
        // finishes collapsing.
        columnScope.AnimatedVisibility(
            visible = visibleState.value,
            enter = expandVertically(tween(240)) + fadeIn(tween(200)),
            exit = shrinkVertically(tween(200)) + fadeOut(tween(160)),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each row gets its own ContextLauncher, built from the same context with a
                // different code. The rows appear in this order, top to bottom.
                actionClickRow("Set as Default Launcher", ContextLauncher(context, 5))
                actionClickRow("Enable Gestures Service (Accessibility)", ContextLauncher(context, 6))
            }
        }
    }
}
