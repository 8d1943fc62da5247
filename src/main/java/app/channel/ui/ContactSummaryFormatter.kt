/*
 * Joins the display names with commas and appends how many contacts were left out. For example, 2
 * shown of 5 gives "A, B, +3", and none left out adds nothing.
 */
package app.channel.ui

import app.model.Contact

class ContactSummaryFormatter {

    fun formatContactSummary(subList: List<Contact>, allContacts: List<Contact>): String {
        val additionalContactCount = allContacts.size - subList.size
        val contactPlus = if (additionalContactCount == 0) "" else ", +$additionalContactCount"
        val contactString = subList.joinToString { it.displayName }
        return contactString + contactPlus
    }
}
