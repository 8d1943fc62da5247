/*
 * Immutable pairing of a channel with a list of contacts and an optional pin state; EMPTY is the
 * all-defaults instance.
 */
package app.channel

import app.model.Channel
import app.model.ChannelPinned
import app.model.Contact

data class ChannelWithContactsModel(
    val channel: Channel = Channel.EMPTY,
    val channelContacts: List<Contact> = emptyList(),
    val channelPinned: ChannelPinned? = null
) {

    companion object {

        val EMPTY: ChannelWithContactsModel = ChannelWithContactsModel()
    }
}
