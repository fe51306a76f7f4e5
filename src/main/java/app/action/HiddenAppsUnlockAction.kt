package app.action

import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.clockwidget.BooleanStateSetter
import app.launcher.BiometricCallback
import com.leap.launcher.MainActivity

/**
 * Kind 0 is the guide's "Got It": it hides the overlay and remembers that the guide was seen.
 * Kind 2 opens the hidden apps behind a biometric prompt; the state turns true on success.
 */
class HiddenAppsUnlockAction(
    private val activity: MainActivity,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = false
                activity.viewModel.markGuideSeen()
            }
            2 -> {
                val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), BiometricCallback(BooleanStateSetter(state, 1), activity) { })
                prompt.authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Hidden Apps")
                        .setSubtitle("Confirm it's you to see hidden apps")
                        .setNegativeButtonText("Cancel")
                        .build()
                )
            }
        }
    }
}
