/*
 * Adapts an ItemEventListener into a (Contact) -> Unit function by forwarding each contact to
 * onEvent.
 */
package app.channel.ui

import app.model.Contact

class AvatarClickHandler(private val receiver: ItemEventListener) : (Contact) -> Unit {

    override fun invoke(contact: Contact) = receiver.onEvent(contact)
}
