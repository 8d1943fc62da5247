/*
 * Suspend job that unpins the view model's current channel through the pin DAO and ignores its
 * scope argument.
 */
package app.channel.ui

import kotlinx.coroutines.CoroutineScope

class UnpinChannelJob(
    private val viewModel: ChannelViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.channelDao.pinDao.unpin(viewModel.channelId)
    }
}
