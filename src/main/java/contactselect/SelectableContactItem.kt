/*
 * Pairs a contact with a selection flag; content and contactId both expose the contact's id.
 */
package contactselect

import app.model.Contact
import app.model.ContactItemKey

data class SelectableContactItem(
  override val contact: Contact,
  val selected: Boolean
) : ContactItemKey(contact) {

  override val content: Any
    get() = contact.id

  override val contactId: String
    get() = contact.id
}
