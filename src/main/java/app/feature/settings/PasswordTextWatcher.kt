/*
 * Submits the passcode without a button press once a PIN reaches its full length, and reads the
 * fragment's current complexity on every change. Any other complexity needs a manual submit.
 */
package app.feature.settings

import com.google.android.material.internal.TextWatcherAdapter
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment

class PasswordTextWatcher(private val fragment: PasswordFragment) : TextWatcherAdapter() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val complexity = fragment.getPasswordComplexity()
        // Submit automatically once a complete PIN has been typed (0 = 4 digits, 1 = 6 digits)
        when (complexity.ordinal) {
            0 -> {
                // Uses equality rather than at least, so only the change that makes the text
                // exactly four long submits. A paste that jumps to five does not.
                if (s?.length == 4) {
                    fragment.submit()
                }
            }

            1 -> {
                if (s?.length == 6) {
                    fragment.submit()
                }
            }

            else -> return
        }
    }
}
