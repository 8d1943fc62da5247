package com.quaranix.messenger.android.feature.contactdetails

/**
 * What the contact details screen asks its dialogs for.
 */
object RequestCodes {
    /** Edit the own name, email or job title. */
    const val ACTION_EDIT_UPDATE = 103
}
