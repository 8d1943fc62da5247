/*
 * Unlocks the passcode screen after a successful biometric check: it runs the fragment's unlock2
 * in a coroutine on the fragment and passes key_force_unlock, which is false when absent.
 */
package app.feature.settings

import androidx.biometric.BiometricPrompt
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import kotlinx.coroutines.launch

class BiometricCallback(private val fragment: PasswordFragment) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.launch {
            fragment.unlock2(fragment.arguments?.getBoolean("key_force_unlock", false) ?: false)
        }
    }
}
