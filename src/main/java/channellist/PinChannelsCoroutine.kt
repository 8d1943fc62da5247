/*
 * Pins each given channel by upserting ChannelPinned(id, 1); a null list is skipped.
 */
package channellist

import app.model.ChannelPinned

fun pinChannels(channelIds: List<String>?, viewModel: ChannelListViewModel) =
    channelIds?.let {

        channelIds.forEach {
            viewModel.coyoDatabase.channelPinDao().upsert(ChannelPinned(it, 1))
        }
    }
