/*
 * Maps BiometricPrompt outcomes onto the activity. Success calls onSuccess, and each terminal
 * error calls onError with the system's message. Real errors and rejected attempts also show a
 * toast.
 */
package app.launcher

import app.clockwidget.BooleanStateSetter
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import com.leap.launcher.MainActivity

class BiometricCallback(
    private val onSuccess: BooleanStateSetter,
    private val activity: MainActivity,
    private val onError: (String) -> Unit
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // User cancel and the negative button still reach onError below, just without a toast.
        if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            val message = "Authentication failed: $errString"
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        onError(errString.toString())
    }

    /**
     * A rejected attempt isn't terminal and the prompt stays open, so no callback fires here.
     */
    override fun onAuthenticationFailed() {
        Toast.makeText(activity, "Authentication not recognized", Toast.LENGTH_SHORT).show()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess()
    }
}
