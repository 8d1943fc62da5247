/*
 * Receives the Contact that belongs to an item when an event fires for it.
 */
package app.channel.ui

import app.model.Contact

interface ItemEventListener {
    fun onEvent(contact: Contact)
}
