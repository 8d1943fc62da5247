package app.createchannel2

import androidx.lifecycle.ViewModel
import app.chat.storage.SessionPreferences
import app.core.ObservableValue
import app.errors2.ErrorStateHandler
import app.repository.ChannelsRepository
import common.DisposableBag
import io.reactivex.Scheduler as SchedulerProvider

class CreateChannelViewModel(
    mainScheduler: SchedulerProvider,
    viewModelErrorHandler: ErrorStateHandler,
    channelsRepository: ChannelsRepository,
    sharedPrefsStorage: SessionPreferences
) : ViewModel() {

    val errorHandler = viewModelErrorHandler
    val channelsRepository = channelsRepository
    val sharedPrefsStorage = sharedPrefsStorage
    val disposables = DisposableBag()
    /**
     * Starts as Idle so observers always see a value before any work begins.
     */
    val state: ObservableValue<CreateChannelState> = run {
        val stateValue = ObservableValue<CreateChannelState>()
        stateValue.value = CreateChannelState.Idle
        stateValue
    }

    /**
     * Clearing the bag when the view model dies stops pending work from outliving the screen.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
