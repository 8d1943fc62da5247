package app.channel.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.feature.channel.details.group.LoadState
import app.errors2.ErrorStateHandler
import app.repository.ChannelsRepository

/**
 * Holds the loading state of a group-channel update and sends its errors to the shared error
 * handler.
 */
internal class GroupChannelViewModel(
    val viewModelErrorHandler: ErrorStateHandler,
    val channelsRepository: ChannelsRepository
) : ViewModel() {

    val loadingState = MutableLiveData<LoadState>()
    private val disposables = sd.b_2(0)

    init {
        // Starts at NONE so observers see a defined state before any update runs.
        loadingState.value = LoadState.NONE
    }

    // Shows the loading state while the group channel is being updated and resets it afterwards
    fun update(channelId: String, groupName: String, members: List<String>) {
        val updateSingle = fe.q_2<Any, Unit>(
            { loadingState.postValue(LoadState.LOADING) },
            { channelsRepository.updateGroupChannel(channelId, groupName, members) },
            { loadingState.postValue(LoadState.NONE) },
            true
        )
        // SUCCESS is posted only when the update completes; failures go to the error handler
        // instead.
        val observer = zd.g_2<Any>({ loadingState.postValue(LoadState.SUCCESS) }, { viewModelErrorHandler.handle(it) })
        updateSingle.b(observer)
        // Kept so onCleared can dispose a request that is still running when the view model is
        // cleared.
        d.l_2.f(disposables, observer)
    }

    override fun onCleared() {
        disposables.c()
    }
}
