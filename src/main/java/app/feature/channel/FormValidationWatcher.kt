/*
 * TextWatcher that recomputes the change-password save button's enabled state after any edit,
 * reading all three inputs through the fragment's binding.
 */
package app.feature.channel

import android.text.Editable
import android.text.TextWatcher

internal class FormValidationWatcher(private val fragment: ChangePasswordFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val binding = fragment.binding

        // Enabled only if every field has a non-whitespace character; for example "abc", "  ", "x"
        // disables the button, and null text counts as blank.
        binding.saveButton.isEnabled = binding.oldPasswordInput.text.run {
            !isNullOrBlank()
        } && binding.newPasswordInput.text.run {
            !isNullOrBlank()
        } && binding.confirmNewPasswordInput.text.run {
            !isNullOrBlank()
        }
    }
}
