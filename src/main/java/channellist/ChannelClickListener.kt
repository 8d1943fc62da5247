/*
 * Callback contract receiving the ChannelItem of a clicked channel.
 */
package channellist

import app.model.ChannelItem

interface ChannelClickListener {

    fun onChannelClick(item: ChannelItem)
}
