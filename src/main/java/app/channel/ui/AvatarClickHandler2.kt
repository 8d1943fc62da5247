/*
 * Passes a clicked contact straight to the given listener's onEvent.
 */
package app.channel.ui

import app.model.Contact

class AvatarClickHandler2(
    private val listener: app.channel.ui.ItemEventListener
) : ((Contact) -> Unit) {

    override fun invoke(contact: Contact) {
        this.listener.onEvent(contact)
    }
}
