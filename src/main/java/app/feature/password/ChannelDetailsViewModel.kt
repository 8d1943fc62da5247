/*
 * Backs the channel details screen. The channel row is observed from the DAO as LiveData. Each
 * channel it emits becomes a paged member list with PAGE_SIZE as the page size, whose boundary
 * callback is built with the repository, channel id and shared disposables. The other LiveData
 * fields are translated labels. leaveChannel removes the signed-in user and reports progress
 * through detailsState. Subscriptions share one CompositeDisposable, which is cleared in
 * onCleared.
 */
package app.feature.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.details.LeaveState

import app.model.Channel
import app.model.ChannelMemberItem
import app.navigation2.BaseViewModel
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.persistence.dao.ChannelDao
import app.persistence.dao.PollDao
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider

open class ChannelDetailsViewModel(
    protected val mainScheduler: io.reactivex.Scheduler,
    protected val channelsRepository: ChannelsRepository,
    protected val errorHandler: ErrorStateHandler,
    protected val sharedPrefsStorage: SessionPreferences,
    val channelId: String,
    protected val channelDao: ChannelDao,
    val unreadMessageCountDao: PollDao,
    private val translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository) {

    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Starts at NONE, so observers get a value before any leave request.
     */
    var detailsState: MutableLiveData<LeaveState> = MutableLiveData<LeaveState>().apply { value = LeaveState.NONE }

    val channel: LiveData<Channel> = (
        channelDao.observeChannel(channelId)
            .onErrorReturnItem(Channel.EMPTY)
            // keeps only the latest item under backpressure
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    ).toLiveData()

    val members: LiveData<PagedList<ChannelMemberItem>> =
        channel.switchMap { channel ->
            channel?.run {
                // Every new channel emission builds a fresh paged list, and switchMap drops the
                // previous one.
                val factory = channelDao.pagedChannels(channel.id)
                LivePagedListBuilder(factory, PAGE_SIZE)
                    .setBoundaryCallback(
                        ChannelLoadBoundaryCallback(
                            disposables,
                            channelsRepository,
                            channel.id,
                            errorHandler,
                            mainScheduler
                        )
                    )
                    .build()
            } ?: throw IllegalStateException("Channel is null")
        }

    val groupNameHint: LiveData<String> = observeTranslation(R.string.messaging_group_name_hint)

    val channelDetailsTitle: LiveData<String> = observeTranslation(R.string.messaging_channel_details)
    val leaveLabel: LiveData<String> = observeTranslation(R.string.shared_leave)
    val maxLengthErrorLabel: LiveData<String> = observeTranslation(R.string.messaging_group_channel_max_length_error)
    val archivedLabel: LiveData<String> = observeTranslation(R.string.messaging_channel_archived)

    override fun onCleared() {
        // Invalidating the current data source stops the paged list from loading further pages
        // before the disposables are cleared.
        members.value
            ?.dataSource?.apply { invalidate() }
        disposables.clear()
    }

    /** The translations the leave and archive confirmations are built from. */
    val dialogState: TranslationsProvider
        get() = translationsRepository

    /** Leaves the channel; once done the details state becomes LEFT. */
    fun leaveChannel() {
        detailsState.value = LeaveState.LEAVING
        disposables.add(
            channelsRepository.removeUserFromChannel(channelId, sharedPrefsStorage.userId)
                .observeOn(mainScheduler)
                .subscribe(ChannelDetailsTask(this, 1), errorHandler::onError)
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
