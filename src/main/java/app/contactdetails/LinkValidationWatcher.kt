/*
 * Text watcher that checks link fields while the view model is editing. Non-empty text that fails
 * the pattern gets an error message on the input layout; matching or empty text, or any text
 * outside editing, clears it.
 */
package app.contactdetails

import android.content.Context
import android.text.Editable
import com.quaranix.esa.engage.android.R
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class LinkValidationWatcher(
    private val context: Context,
    private val textInputLayout: TextInputLayout,
    private val viewModel: ContactDetailsViewModel
) : ContactDetailsTextWatcher() {

    private val pattern = Pattern.compile("^((ftp|http|https):\\/\\/|(\\/))[^ \\\"]+$")

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        if (viewModel.isEditing.value == true && text.isNotEmpty()) {
            if (!pattern.matcher(text).matches()) {
                // Sets the message only when errors are off, so while the text stays invalid it is
                // not set again on every keystroke.
                if (!textInputLayout.isErrorEnabled) {
                    textInputLayout.error = context.resources.getString(R.string.contact_link_validation_error)
                }
            } else {
                textInputLayout.isErrorEnabled = false
            }
        } else {
            textInputLayout.isErrorEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
