/*
 * Maps the vertical drag position over a letter strip to a letter from A to Z, then snaps a scroll
 * animation to the first app whose label starts with that letter, or to the next one after it. The
 * drag detector calls updateSelectedLetter when a drag starts and on every move. The caller reads
 * the letter and letterVisible states to show the current letter, and they are cleared when the
 * drag ends or is cancelled. When the drag ends, the scroll offset also springs to the nearest
 * whole item index.
 */
@file:JvmName("AlphabetDragHandler")

package app.clockwidget

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launcher.model.AppItem

// Picks the letter under the touch point and snaps the list to the first item for it
fun updateSelectedLetter(items: List<AppItem>, dragY: Float, density: Density, itemsHeight: Float, haptic: Boolean, view: View, scope: CoroutineScope, letter: MutableState<Char?>, letterVisible: MutableState<Boolean>, scrollAnim: Animatable<Float, *>, scrollOffset: Float, y: Float) {
        if (items.isEmpty()) {
            return
        }
        // Half the height of the touch band, taken from dragY less 38 dp, never below 30, then
        // scaled by 0.76. For example, dragY 200 at density 2 gives (200 − 76) × 0.76 = 94.24.
        val halfRange = (dragY - density.density * 38.0f).coerceAtLeast(30.0f) * 0.76f
        val top = itemsHeight - halfRange
        // The band runs from itemsHeight − halfRange to itemsHeight + halfRange, and y is
        // normalised to 0..1 across it, then scaled to 0..25. For example, itemsHeight 500,
        // halfRange 100 and y 450 give 0.25 × 25 = 6.25, which rounds to 6, 'G'.
        val step = (((y - top) / (itemsHeight + halfRange - top)).coerceIn(0.0f, 1.0f) * 25.0f).roundToInt()
        // Adding 65 turns steps 0..25 into the characters 'A'..'Z'.
        val selected = (step.coerceIn(0, 25) + 65).toChar()
        // Returning early means haptics and snapping fire only when the letter changes, not on
        // every move event.
        if (letter.value == selected) {
            return
        }
        letter.value = selected
        letterVisible.value = true
        if (haptic) {
            view.performHapticFeedback(4)
        }
        val exact = items.indexOfFirst { it.label.firstOrNull()?.uppercaseChar() == selected }
        val index = if (exact >= 0) {
            exact
        } else {
            // No item starts with the letter: take the first one that sorts after it
            val next = items.indexOfFirst { (it.label.firstOrNull()?.uppercaseChar() ?: ' ') >= selected }
            // An empty label compares as a space, which sorts below 'A', so it never matches. If
            // nothing sorts at or after the letter, the last item is used.
            if (next >= 0) next else items.size - 1
        }
        scope.launch { scrollAnim.snapTo(index * scrollOffset) }
}

/**
 * Runs for as long as the pointer scope stays active, routing each drag event through
 * selectLetterAt with the same captured arguments.
 */
private suspend fun AlphabetDragHandler(pointerScope: PointerInputScope, items: List<AppItem>, dragY: Float, density: Density, itemsHeight: Float, haptic: Boolean, view: View, scope: CoroutineScope, letter: MutableState<Char?>, letterVisible: MutableState<Boolean>, scrollAnim: Animatable<Float, *>, scrollOffset: Float) {
    fun selectLetterAt(y: Float) = updateSelectedLetter(items, dragY, density, itemsHeight, haptic, view, scope, letter, letterVisible, scrollAnim, scrollOffset, y)

    pointerScope.detectDragGestures(
        onDragStart = { position -> selectLetterAt(position.y) },
        onDragEnd = {
            letterVisible.value = false
            letter.value = null
            if (items.isNotEmpty() && scrollOffset > 0.0f) {
                // Rounds the current offset to the nearest item index and clamps it into the list.
                // The scrollOffset > 0 guard keeps this from dividing by zero.
                val index = (scrollAnim.value / scrollOffset).roundToInt().coerceIn(0, items.size - 1)
                scope.launch { scrollAnim.animateTo(index * scrollOffset, spring(0.84f, 200.0f)) }
            }
        },
        onDragCancel = {
            letterVisible.value = false
            letter.value = null
        },
        onDrag = { change, _ ->
            change.consume()
            selectLetterAt(change.position.y)
        }
    )
}
