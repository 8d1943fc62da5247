/*
 * Text watcher for both login fields. After any edit, it enables the login button only when both
 * username and password contain non-blank text, so a field with only spaces keeps the button
 * disabled.
 */
package app.feature.channel

import android.text.Editable
import android.text.TextWatcher

class LoginInputWatcher(private val fragment: LoginFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /* no-op */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /* no-op */
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.apply {
            loginButton.isEnabled = !usernameEditText.text.isNullOrBlank() && !passwordEditText.text.isNullOrBlank()
        }
    }
}
