/*
 * Runs a group channel update through the repository and reports its progress as LoadState values
 * in loadingState. Failures go to the error handler, and subscriptions still pending are disposed
 * when the view model is cleared.
 */
package app.channel.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.feature.channel.details.group.LoadState
import app.errors2.ErrorStateHandler
import app.repository.ChannelsRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.rxkotlin.plusAssign

internal class GroupChannelViewModel(
    val viewModelErrorHandler: ErrorStateHandler,
    val channelsRepository: ChannelsRepository
) : ViewModel() {

    val loadingState = MutableLiveData<LoadState>()
    private val disposables = CompositeDisposable()

    init {
        loadingState.value = LoadState.NONE
    }

    // Shows the loading state while the group channel is being updated and resets it afterwards
    fun update(channelId: String, groupName: String, members: List<String>) {
        // With eager set to true the disposer runs before the terminal event, so a success posts
        // LOADING, NONE, then DONE, while a failure posts LOADING, NONE and then reaches the error
        // handler.
        val updateSingle = Single.using<Any, Unit>(
            { loadingState.postValue(LoadState.LOADING) },
            { channelsRepository.updateGroupChannel(channelId, groupName, members) },
            { loadingState.postValue(LoadState.NONE) },
            true
        )
        // postValue hands values to the main thread, and values posted in quick succession may
        // reach observers only as the last one.
        val observer = ConsumerSingleObserver<Any>({ loadingState.postValue(LoadState.DONE) }, { viewModelErrorHandler.handle(it) })
        updateSingle.subscribe(observer)
        disposables += observer
    }

    override fun onCleared() {
        // Disposes any update still in flight, so its result or error is not delivered after the
        // view model is gone.
        disposables.clear()
    }
}
