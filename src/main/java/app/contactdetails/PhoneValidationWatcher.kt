/*
 * Text watcher that checks phone fields while the view model is editing. It shows a phone error on
 * the input layout for non-empty text that fails the pattern, and clears the error for matching or
 * empty text or outside editing.
 */
package app.contactdetails

import android.content.Context
import android.text.Editable
import com.quaranix.esa.engage.android.R
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class PhoneValidationWatcher(
    private val context: Context,
    private val textInputLayout: TextInputLayout,
    private val viewModel: ContactDetailsViewModel
) :
    ContactDetailsTextWatcher() {

    /**
     * Allows an optional leading plus followed by one or more digits, spaces, slashes, dots,
     * parentheses or hyphens; +49 (30) 123-45 passes, while 030 ext 5 fails on the letters and a
     * lone plus fails for lack of a further character.
     */
    private val pattern = Pattern.compile("^\\+?[ \\/\\.0-9()-]+$")

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        if (viewModel.isEditing.value == true && text.isNotEmpty()) {
            if (!pattern.matcher(text).matches()) {
                if (!textInputLayout.isErrorEnabled) {
                    textInputLayout.error =
                        context.resources.getString(R.string.contact_phone_validation_error)
                }
            } else {
                textInputLayout.isErrorEnabled = false
            }
        } else {
            // Turning errors off also removes any message left from earlier invalid input.
            textInputLayout.isErrorEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
