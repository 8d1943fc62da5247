/*
 * Immutable pairing of a channel with one contact and an optional pin state.
 */
package app.channel

import app.model.Channel
import app.model.ChannelPinned
import app.model.Contact

data class ChannelWithContact(
    val channel: Channel,
    val contact: Contact,
    val channelPinned: ChannelPinned?
) {

    companion object {

        /**
         * Built on first access and then reused, with EMPTY channel and contact and no pin.
         */
        val DEFAULT: ChannelWithContact by lazy {
            ChannelWithContact(
                channel = Channel.EMPTY,
                contact = Contact.EMPTY,
                channelPinned = null
            )
        }
    }
}
