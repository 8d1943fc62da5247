package app.feature.password

import androidx.paging.PagedList

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import app.errors2.ErrorStateHandler
import app.model.ChannelMemberItem
import app.repository.ChannelsRepository

/**
 * When the stored member list of a channel is empty, fetches the channel from the server; storing
 * it fills the member table the paged list reads. The load is held in the view model's
 * disposables.
 */
class ChannelLoadBoundaryCallback(
    private val disposables: CompositeDisposable,
    private val channelsRepository: ChannelsRepository,
    private val channelId: String,
    private val errorHandler: ErrorStateHandler,
    private val mainScheduler: Scheduler
) : PagedList.BoundaryCallback<ChannelMemberItem>() {

    override fun onZeroItemsLoaded() {
        disposables.add(
            channelsRepository.getChannel(channelId)
                .observeOn(mainScheduler)
                .subscribe({ }, errorHandler::onError)
        )
    }
}
