/*
 * View model that turns a chosen contact into a direct channel off the main thread and publishes
 * the result twice, once as the new state and once as a one-shot effect. The work runs on the IO
 * scheduler, and results arrive on the injected scheduler. Each subscription goes into one bag,
 * which is cleared in onCleared.
 */
package app.createchannel2

import app.model.Channel
import app.model.Contact
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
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
     * Starts as Idle, so observers see a value before any load.
     */
    val state: ObservableValue<CreateChannelState> = run {
        val stateValue = ObservableValue<CreateChannelState>()
        stateValue.value = CreateChannelState.Idle
        stateValue
    }

    private val scheduler = mainScheduler

    /** One event with the 1:1 channel once it exists; the screen then opens it and closes. */
    val effects = ObservableValue<Channel>()

    /**
     * Opens the 1:1 channel with the contact: creates it on the server (which hands back an
     * existing one) and stores it.
     */
    fun onLoadData(contact: Contact) {
        // CallableTask runs first on the IO thread. flatMap ignores its result and calls the
        // repository with the contact. The reply is converted using the stored user id, and errors
        // go to ResultConsumer with code 2.
        disposables.add(
            Single.fromCallable(CallableTask(this, contact))
                .flatMap { channelsRepository.createDirectChannel(contact) }
                .map { it.toChannel(sharedPrefsStorage.userId) }
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .subscribe({
                    // The state is set before the effect, so an observer that reacts to the effect
                    // already sees ChannelCreated.
                    state.value = CreateChannelState.ChannelCreated(it)
                    effects.value = it
                }, ResultConsumer(this, 2))
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
