/*
 * Handles only long presses. Each one may play haptic feedback, then hides and clears the shown
 * letter before calling onTap. Ordinary taps trigger nothing here.
 */
package app.clockwidget

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun TapToLetterHandler(pointerScope: PointerInputScope, haptic: Boolean, view: View, onTap: () -> Unit, letter: MutableState<Char?>, letterVisible: MutableState<Boolean>) {
    pointerScope.detectTapGestures(onLongPress = {
        if (haptic) {
            view.performHapticFeedback(0)
        }
        letterVisible.value = false
        letter.value = null
        onTap()
    })
}
