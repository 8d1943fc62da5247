/*
 * Adds group renaming to the channel details model. updateGroupName records the pending name and
 * marks memberState UPDATING. It then reads the stored members once and sends the new name with
 * their contact ids. On success, both are reset on the main scheduler. A failure goes to the error
 * handler and leaves both values as they were set.
 */
package app.feature.password

import androidx.lifecycle.MutableLiveData

import com.quaranix.messenger.android.feature.channel.details.EditState

import app.persistence.dao.ChannelDao
import app.persistence.dao.PollDao
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider

class ChannelDetailsExtendedViewModel(
    mainScheduler: io.reactivex.Scheduler,
    channelsRepository: ChannelsRepository,
    errorHandler: ErrorStateHandler,
    sharedPrefsStorage: SessionPreferences,
    channelId: String,
    channelDao: ChannelDao,
    unreadMessageCountDao: PollDao,
    translationsRepository: TranslationsProvider
) : ChannelDetailsViewModel(
    mainScheduler,
    channelsRepository,
    errorHandler,
    sharedPrefsStorage,
    channelId,
    channelDao,
    unreadMessageCountDao,
    translationsRepository
) {

    private val editDisposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Holds the requested name while a rename is in flight; it is null when none is pending.
     */
    var pendingChannelName: String? = null

    private var memberState: MutableLiveData<EditState> =
        MutableLiveData<EditState>().apply { value = EditState.NONE }

    /** The group's current name; empty until the channel has loaded. */
    val groupName: String
        get() = channel.value?.name ?: ""

    /**
     * Renames the group, keeping its stored members. The screen closes right after asking, so the
     * request is not tied to this model's lifetime.
     */
    fun updateGroupName(name: String) {
        pendingChannelName = name
        memberState.value = EditState.UPDATING
        // firstOrError takes a single snapshot of the members, so the request is sent once rather
        // than on every member change; a stream that ends without emitting gives an error.
        channelDao.observeMembers(channelId).firstOrError()
            .flatMap { members -> channelsRepository.updateGroupChannel(channelId, name, members.map { it.contact.id }) }
            .observeOn(mainScheduler)
            .subscribe({ pendingChannelName = null; memberState.value = EditState.NONE }, errorHandler::onError)
    }


    override fun onCleared() {
        super.onCleared()
        editDisposables.clear()
    }
}
