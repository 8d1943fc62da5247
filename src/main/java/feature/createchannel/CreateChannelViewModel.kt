/*
 * A view model for creating a group channel that exposes a paged list of the selected contacts and
 * a creation state. The paged list is built once from the initial contacts. The state starts at
 * Loading and becomes Done or Idle when a creation request ends. RxJava subscriptions go into a
 * bag, and coroutines run on the syncer dispatcher under a supervisor job; onCleared releases
 * both.
 */
package feature.createchannel

import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.model.Contact
import app.repository.ChannelsRepository
import app.sync.MessagesSyncerFactory

import common.DisposableBag

import contactselect.SelectedContactsDataSourceFactory
import contactselect.SelectedContact

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import androidx.paging.PagedList

import app.paging.SelectionStore

class CreateChannelViewModel(
    private val errorHandler: ErrorStateHandler,
    private val channelsRepository: ChannelsRepository,
    private val messagesSyncerFactory: MessagesSyncerFactory,
    private val syncerDispatcher: CoroutineContext,
    val contacts: List<Contact>,
    contactsLivePagedListFactory: SelectedContactsDataSourceFactory,
    private val sharedPrefsStorage: SessionPreferences
) : ViewModel(), CoroutineScope {

    private val disposables = DisposableBag(0)
    private var job: CompletableJob = SupervisorJob()

    val contactsPagedList: LiveData<PagedList<SelectedContact>>
    val state: MutableLiveData<ChannelState> = MutableLiveData()

    init {
        // The state reads Loading from construction on, before any creation has started.
        state.value = ChannelState.Loading

        contactsPagedList =
            contactsLivePagedListFactory.create(SelectionStore(contacts.toMutableList()))
    }

    /**
     * Creates the group channel in the background; Done carries the new channel, a failure goes
     * to the error handler and leaves the screen Idle.
     */
    fun createGroup(name: String, contacts: List<Contact>) {
        // The state is set directly, so this must be called on the main thread; results arrive
        // later through postValue from the io thread.
        state.value = ChannelState.Loading
        disposables.add(
            channelsRepository.createGroupChannel(name, contacts)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { state.postValue(ChannelState.Done(it)) },
                    { state.postValue(ChannelState.Idle); errorHandler.onError(it) }
                )
        )
    }

    override fun onCleared() {
        job.cancel()
        disposables.clear()
    }

    /**
     * Each coroutine launched in this scope runs on the syncer dispatcher as a child of the
     * supervisor job, so one failing child does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = syncerDispatcher + job
}
