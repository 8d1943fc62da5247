/*
 * Builds the text watcher that matches a contact field's type while the field is edited.
 * ContactDetailsHolder supplies the context and view model that the phone and link validators use.
 */
package app.contactdetails

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.quaranix.messenger.android.feature.contactdetails.ContactFieldType

/**
 * Built by scopedDefinition, with the view model shared through the activity.
 */
class ContactDetailsHolder(
    val context: Context,
    val viewModel: ContactDetailsViewModel
)

/**
 * Validates what is typed into a phone or link field while editing; other fields need no
 * check.
 */
fun ContactDetailsHolder.createTextWatcher(type: ContactFieldType, inputLayout: TextInputLayout): TextWatcher =
    when (type) {
        ContactFieldType.PHONE -> PhoneValidationWatcher(context, inputLayout, viewModel)
        ContactFieldType.LINK, ContactFieldType.URL -> LinkValidationWatcher(context, inputLayout, viewModel)
        else -> object : ContactDetailsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

