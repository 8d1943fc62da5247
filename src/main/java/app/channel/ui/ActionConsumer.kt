package app.channel.ui

import android.util.Log
import app.contactdetails.CallContactBottomSheet
import app.feature.channel.OnboardingViewModel
import app.list.ListDataSource
import app.model.Channel2
import app.model.UnreadMessageCount
import app.sync.DispatchTask
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingExit
import com.quaranix.messenger.android.feature.onboard.OnBoardingStep
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedContentResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import kotlinx.coroutines.launch

// The constructor used selects which action d() runs.
class ActionConsumer : vd.d_2<Any?> {
    /**
     * kind is fixed by the constructor chosen, from 0 to 9; d() casts first, second and value to
     * the types that constructor implies.
     */
    val kind: Int
    val first: Any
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

    constructor(first: a1.p_2.e_2<Any?>, second: ListDataSource) {
        kind = 7
        this.first = first
        this.second = second
    }

    constructor(first: vk.e_2, second: List<wk.b_2>?) {
        kind = 8
        this.first = first
        this.second = second
    }

    constructor(first: vk.e_2, second: vk.f_2) {
        kind = 9
        this.first = first
        this.second = second
    }

    override fun d(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = this.first as ChannelViewModel
                val channelId = this.second as String
                // Stops auto scrolling before the leave coroutine starts.
                viewModel.scrollToBottom.j(false)
                d.c_2.e(viewModel).launch { ChannelLeaveCoroutine(viewModel, channelId) }
                return
            }
            1 -> {
                val bottomSheet = this.first as CallContactBottomSheet
                val activity = this.second as ContactDetailsActivity
                val number = value as String
                // An empty number does nothing: the sheet stays open and no chooser is shown.
                if (number.length != 0) {
                    bottomSheet.z1()
                    activity.intentHandlerLazy.value.openWithChooser(
                        activity.getViewModel().getCallUri(number),
                        activity.resources.getString(R.string.shared_choose_app)
                    )
                }
                return
            }
            2 -> {
                val viewModel = this.first as OnboardingViewModel
                val userName = this.second as CharSequence
                val sessionPreferences = viewModel.sharedPrefsStorage
                val name = userName.toString()
                // Stores the user name before the step is chosen, so both the password and terms
                // branches see it saved.
                sessionPreferences.preferenceFactory.get("username", "").set(name)
                sessionPreferences.setSsoLogin(false)
                viewModel.isLoading.j(false)
                // An enforced password change takes priority and skips syncing, settings refresh,
                // permission update and the terms check.
                if (sessionPreferences.isPasswordChangeEnforced()) {
                    viewModel.currentStep.j(OnBoardingStep.ENFORCE_PASSWORD_CHANGE)
                } else {
                    viewModel.modelSyncer.requestSync()
                    viewModel.settingsManager.refresh()
                    viewModel.permissionManager.updatePermissions()
                    // Terms screen only when the user must agree and terms are required system
                    // wide; otherwise onboarding exits home.
                    if (sessionPreferences.hasToAgreeTerms() && sessionPreferences.isSystemWideTermsRequired()) {
                        viewModel.currentStep.j(OnBoardingStep.AGREE_TOU)
                    } else {
                        viewModel.currentDialog.j(OnBoardingExit.HOME)
                    }
                }
                return
            }
            3 -> {
                val viewModel = this.first as OnboardingViewModel
                @Suppress("UNCHECKED_CAST")
                val errorCallback = this.second as Function2<Boolean, Int, Unit>
                val error = value as Throwable
                uk.a_2.h(error)
                viewModel.isLoading.j(false)
                // The callback fires only when handleError does not take the error, showing the
                // invalid credentials message.
                if (!viewModel.handleError(error)) {
                    errorCallback.invoke(true, R.string.auth_login_invalid_credentials_error)
                }
                return
            }
            4 -> {
                val service = this.first as WebSocketService
                val response = this.second as WebSocketChannelStatusUpdatedContentResponse
                val exists = value as Boolean
                // Unread count is saved only when the lookup reports the channel exists.
                if (exists) {
                    val channelDaoWrapper = service.getChannelDaoWrapper()
                    val sharedPrefs = service.sharedPrefsHolderLazy.value.sharedPrefs
                    val channelId = response.channelId
                    val userId = sharedPrefs.getUserId()
                    val unreadCount = response.unreadCount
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
            5 -> {
                val channelResponse = this.first as ChannelResponse
                val service = this.second as WebSocketService
                val latestId = value as Long
                val updatedId = channelResponse.updatedId
                // Saves only strictly newer data; an equal updatedId is ignored.
                if (updatedId > latestId) {
                    service.getChannelDaoWrapper().saveChannels(listOf(channelResponse))
                }
                return
            }
            6 -> {
                val service = this.first as WebSocketService
                val channelId = this.second as String
                val channel = value as Channel2
                service.getChannelDaoWrapper().channelDao.delete(channelId)
                // The channel row is always deleted; messages are cleared only for GROUP channels.
                if (channel.type == ChannelType.GROUP) {
                    service.messageDaoWrapperLazy.value.clearChannel(channelId)
                }
                return
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = this.first as a1.p_2.e_2<Any?>
                val dataSource = this.second as ListDataSource
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Any?>?
                if (list != null) {
                    callback.a(list)
                } else {
                    dataSource.c()
                }
                return
            }
            8 -> {
                val client = this.first as vk.e_2
                @Suppress("UNCHECKED_CAST")
                val headers = this.second as List<wk.b_2>?
                val event = value as wk.a_2
                when (event.a.ordinal) {
                    0 -> {
                        val list = ArrayList<wk.b_2>()
                        // Heart beat header is "<client.k.c>,0", for example 10000 gives
                        // "10000,0"; caller headers follow the defaults.
                        list.add(wk.b_2("accept-version", "1.1,1.2"))
                        val heartBeat = "${client.k.c},0"
                        list.add(wk.b_2("heart-beat", heartBeat))
                        if (headers != null) {
                            list.addAll(headers)
                        }
                        val completable = client.a.a(wk.c_2("CONNECT", list, null).a(false))
                        val dispatchTask = DispatchTask(client, event)
                        completable.a(zd.f_2(dispatchTask))
                    }
                    1 -> {
                        Log.d("e", "Socket closed")
                        client.a()
                    }
                    2 -> {
                        Log.d("e", "Socket closed with error")
                        client.i.f(event)
                    }
                }
                return
            }
            else -> {
                val client = this.first as vk.e_2
                val topic = this.second as vk.f_2
                val error = value as Throwable
                // The error value is not used; only the topic decides what is called.
                client.h(topic).e()
                return
            }
        }
    }
}
