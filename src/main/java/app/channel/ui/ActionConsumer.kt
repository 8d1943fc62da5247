/*
 * Bundles ten small Rx callbacks into one Consumer class. Each constructor records a kind from 0
 * to 9 plus the two objects that action needs, and accept() switches on the kind, casts the stored
 * objects and the emitted value back to their types, and runs the matching action. The actions
 * cover leaving a channel, calling a contact, finishing or failing an onboarding login, storing
 * WebSocket channel updates, feeding a paging callback, and handling STOMP lifecycle events and
 * subscription errors. The value passed to accept() must have the type the chosen kind expects, or
 * the cast throws ClassCastException.
 */
package app.channel.ui

import android.util.Log
import app.contactdetails.CallContactBottomSheet
import app.feature.channel.OnboardingViewModel
import app.paging.BaseRxPositionalDataSource
import app.model.Channel
import app.model.UnreadMessageCount
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingExit
import com.quaranix.messenger.android.feature.onboard.OnBoardingStep
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedContentResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.paging.PositionalDataSource
import io.reactivex.functions.Consumer
import timber.log.Timber
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.TopicKey
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompCommand
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

// The constructor used selects which action d() runs.
class ActionConsumer : Consumer<Any?> {
    /**
     * Set once by the constructor to a value from 0 to 9; accept() picks its branch with it, and
     * the else branch serves 9.
     */
    val kind: Int
    /**
     * The constructor's first argument, kept untyped and cast back in accept() to the type its
     * kind needs.
     */
    val first: Any
    /**
     * The constructor's second argument; it is nullable because kind 8 takes an optional header
     * list.
     */
    val second: Any?

    constructor(first: ChannelViewModel, second: String) {
        kind = 0
        this.first = first
        this.second = second
    }

    constructor(first: CallContactBottomSheet, second: ContactDetailsActivity) {
        kind = 1
        this.first = first
        this.second = second
    }

    constructor(first: OnboardingViewModel, second: CharSequence) {
        kind = 2
        this.first = first
        this.second = second
    }

    constructor(first: OnboardingViewModel, second: Function2<Boolean, Int, Unit>) {
        kind = 3
        this.first = first
        this.second = second
    }

    constructor(first: WebSocketService, second: WebSocketChannelStatusUpdatedContentResponse) {
        kind = 4
        this.first = first
        this.second = second
    }

    constructor(first: ChannelResponse, second: WebSocketService) {
        kind = 5
        this.first = first
        this.second = second
    }

    constructor(first: WebSocketService, second: String) {
        kind = 6
        this.first = first
        this.second = second
    }

    constructor(first: PositionalDataSource.LoadRangeCallback<Any?>, second: BaseRxPositionalDataSource<*>) {
        kind = 7
        this.first = first
        this.second = second
    }

    /**
     * The header list may be null, and kind 8 then sends only the default CONNECT headers.
     */
    constructor(first: StompClient, second: List<StompHeader>?) {
        kind = 8
        this.first = first
        this.second = second
    }

    constructor(first: StompClient, second: TopicKey) {
        kind = 9
        this.first = first
        this.second = second
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 0 ignores the emitted value. It clears the scroll-to-bottom flag, then leaves
            // the channel in a coroutine on the view model's scope, so the leave is cancelled if
            // the view model is cleared.
            0 -> {
                val viewModel = this.first as ChannelViewModel
                val channelId = this.second as String
                viewModel.scrollToBottom.postValue(false)
                viewModel.viewModelScope.launch { viewModel.leaveChannel(channelId) }
                return
            }
            // Kind 1 receives a phone number string and does nothing if it is empty. Otherwise it
            // dismisses the sheet before starting the call with an app chooser title.
            1 -> {
                val bottomSheet = this.first as CallContactBottomSheet
                val activity = this.second as ContactDetailsActivity
                val number = value as String
                if (number.length != 0) {
                    bottomSheet.dismiss()
                    activity.emailSender.value.callPhone(
                        number,
                        activity.resources.getString(R.string.shared_choose_app)
                    )
                }
                return
            }
            // Kind 2 runs after a successful login and receives the entered name; loading is
            // switched off before the next step is chosen.
            2 -> {
                val viewModel = this.first as OnboardingViewModel
                val userName = this.second as CharSequence
                val sessionPreferences = viewModel.sharedPrefsStorage
                val name = userName.toString()
                sessionPreferences.prefs.getString("username", "").set(name)
                sessionPreferences.isSsoLogin = false
                viewModel.isLoading.postValue(false)
                // On this path the user is not marked logged in, and no sync, settings or
                // permission update runs.
                if (sessionPreferences.enforcePasswordChange) {
                    viewModel.currentStep.postValue(OnBoardingStep.ENFORCE_PASSWORD_CHANGE)
                } else {
                    // The user is marked logged in before the sync and the settings and permission
                    // updates are requested.
                    sessionPreferences.isLoggedIn = true
                    viewModel.modelSyncer.requestSync()
                    viewModel.settingsManager.updateSettings()
                    viewModel.permissionManager.updatePermissions()
                    viewModel.permissionManager.updateFeaturePermissions()
                    // The terms step is shown only when both flags are true; if either is false,
                    // the flow exits to home.
                    if (sessionPreferences.hasToAgreeTerms && sessionPreferences.systemWideTermsRequired) {
                        viewModel.currentStep.postValue(OnBoardingStep.AGREE_TOU)
                    } else {
                        viewModel.currentDialog.postValue(OnBoardingExit.HOME)
                    }
                }
                return
            }
            // Kind 3 handles a login failure. It logs the error and stops loading, then gives the
            // view model's handleError the first chance; only when that returns false is the
            // callback given the invalid credentials message.
            3 -> {
                val viewModel = this.first as OnboardingViewModel
                @Suppress("UNCHECKED_CAST")
                val errorCallback = this.second as Function2<Boolean, Int, Unit>
                val error = value as Throwable
                Timber.e(error)
                viewModel.isLoading.postValue(false)
                if (!viewModel.handleError(error)) {
                    errorCallback.invoke(true, R.string.auth_login_invalid_credentials_error)
                }
                return
            }
            // Kind 4 receives a Boolean and stores the pushed unread count for the current user
            // only when it is true; false drops the update.
            4 -> {
                val service = this.first as WebSocketService
                val response = this.second as WebSocketChannelStatusUpdatedContentResponse
                val exists = value as Boolean
                if (exists) {
                    val channelDaoWrapper = service.channelRepository
                    val sharedPrefs = service.sessionPreferences
                    val channelId = response.channelId
                    val userId = sharedPrefs.getUserId()
                    val unreadCount = response.unreadCount
                    // UnreadMessageCount takes the count as a Long.
                    val longValue = unreadCount.toLong()
                    channelDaoWrapper.saveUnreadCount(
                        UnreadMessageCount(
                            channelId,
                            userId,
                            longValue
                        )
                    )
                }
                return
            }
            // Kind 5 receives the latest stored update id and saves the pushed channel only when
            // its updatedId is strictly greater. For example, 8 against 7 saves, while 7 against 7
            // is skipped.
            5 -> {
                val channelResponse = this.first as ChannelResponse
                val service = this.second as WebSocketService
                val latestId = value as Long
                val updatedId = channelResponse.updatedId
                if (updatedId > latestId) {
                    service.channelRepository.saveChannels(listOf(channelResponse))
                }
                return
            }
            // Kind 6 receives the stored channel to remove.
            6 -> {
                val service = this.first as WebSocketService
                val channelId = this.second as String
                val channel = value as Channel
                service.channelRepository.channelDao.delete(channel)
                // Only GROUP channels also lose their messages, which are cleared by the channel
                // id from the constructor rather than the id on the emitted channel.
                if (channel.type == ChannelType.GROUP) {
                    service.messageDaoWrapper.clearChannel(channelId)
                }
                return
            }
            // Kind 7 finishes a paging range load. A non-null list goes to the callback, while
            // null invalidates the data source, so the paging library asks for a fresh one instead
            // of getting a result.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = this.first as PositionalDataSource.LoadRangeCallback<Any?>
                val dataSource = this.second as BaseRxPositionalDataSource<*>
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Any?>?
                if (list != null) {
                    callback.onResult(list)
                } else {
                    dataSource.invalidate()
                }
                return
            }
            // Kind 8 reacts to STOMP lifecycle events by the ordinal of their type; any ordinal
            // other than 0, 1 and 2 does nothing.
            8 -> {
                val client = this.first as StompClient
                @Suppress("UNCHECKED_CAST")
                val headers = this.second as List<StompHeader>?
                val event = value as LifecycleEvent
                when (event.type.ordinal) {
                    // Ordinal 0 answers with a CONNECT frame.
                    0 -> {
                        val list = ArrayList<StompHeader>()
                        // Heart beat header is "<client heart-beat>,0", for example 10000 gives
                        // "10000,0"; caller headers follow the defaults.
                        list.add(StompHeader("accept-version", "1.1,1.2"))
                        val heartBeat = "${client.heartBeatTask.clientHeartbeat},0"
                        list.add(StompHeader("heart-beat", heartBeat))
                        if (headers != null) {
                            list.addAll(headers)
                        }
                        // Lifecycle subscribers see the event only after sending the CONNECT frame
                        // completes.
                        val completable = client.connectionProvider.send(StompMessage(StompCommand.CONNECT, list, null).compile(false))
                        completable.subscribe { client.lifecyclePublishSubject.onNext(event) }
                    }
                    1 -> {
                        // Ordinal 1 disconnects the client without republishing the event.
                        Log.d("e", "Socket closed")
                        client.disconnect()
                    }
                    2 -> {
                        // Ordinal 2 only forwards the event to lifecycle subscribers.
                        Log.d("e", "Socket closed with error")
                        client.lifecyclePublishSubject.onNext(event)
                    }
                }
                return
            }
            else -> {
                // Any kind not matched above, which is 9 from the last constructor, runs when a
                // topic subscription fails. It unsubscribes the stored topic path with a
                // fire-and-forget subscribe() whose result is not awaited.
                val client = this.first as StompClient
                val topic = this.second as TopicKey
                val error = value as Throwable
                client.unsubscribePath(topic).subscribe()
                return
            }
        }
    }
}
