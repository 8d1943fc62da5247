/*
 * Unpins each given channel through channelPinDao().unpin; a null list is skipped.
 */
package channellist

fun unpinChannels(channelIds: List<String>?, viewModel: ChannelListViewModel) = channelIds?.let {

    channelIds.forEach {
        viewModel.coyoDatabase.channelPinDao().unpin(it)
    }
}
