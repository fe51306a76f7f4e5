package app.drawer

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay
import launcher.model.LauncherSettings

/** Requests search-field focus if the keyboard auto-open setting is enabled. */
internal class RequestFocusCoroutine(
    private val state: LauncherSettings,
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
) {
    /** Waits briefly, then focuses the search field and shows the keyboard. */
    suspend operator fun invoke() {
        // When the setting is off, focus and keyboard are left untouched.
        if (!state.autoOpenKeyboard) {
            return
        }
        // Cancelling during this wait skips both the focus request and the keyboard.
        delay(150L)
        requester.requestFocus()
        // A null controller still gets focus, just no keyboard.
        controller?.show()
    }
}
