/*
 * States for creating a channel: idle, busy with one contact, or finished with the resulting
 * channel.
 */
package app.createchannel2

import app.model.Channel
import app.model.Contact

sealed class CreateChannelState {
    object Idle : CreateChannelState()
    data class CreatingSingleChannel(val contact: Contact) : CreateChannelState()
    data class ChannelCreated(val channel: Channel) : CreateChannelState()
}
