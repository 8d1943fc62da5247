package app.contactdetails

import android.content.Context

/**
 * Pairs the Android context with the contact details view model.
 */
class ContactDetailsHolder(
    val context: Context,
    val viewModel: ContactDetailsViewModel
)
