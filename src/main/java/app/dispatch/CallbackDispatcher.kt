/*
 * Adapts one RxJava Consumer to eighteen unrelated callbacks. Each public constructor pairs one
 * target type with a fixed kind number, and accept casts the stored target and the incoming value
 * to the types that kind expects before acting. The kinds forward permission results, errors or
 * STOMP frames, save drafts or pending outgoing messages, show mute changes, run searches, refresh
 * contact rows, queue uploads, finish a login and store the signed-in user. Several kinds ignore
 * the emitted value and react only to the emission itself.
 */
package app.dispatch

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import com.quaranix.messenger.android.feature.main.MainRouter
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.network.exceptions.AllFeaturesDeniedException
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState

import app.ui3.getItemAnimatorDuration
import app.ui3.postViewDelayed

import app.sync.ChannelRepository

import app.model.Channel as Channel2
import app.model.Contact
import app.model.FileUpload
import app.model.Message

import app.repository.MyContactInteractor

import app.feature.settings.PasswordViewModel

import app.channel.ui.ChannelMessageFeed
import app.channel.ui.DelayedPositionAction
import app.channel.ui.MessagesController
import app.channel.ui.ChannelViewModel
import com.quaranix.messenger.android.feature.AppNavigator

import app.createchannel2.CreateChannelContactsFragment

import contactselect.BaseManageGroupChannelFragment

import app.paging.ChangeType as SelectionEvent

import app.errors.ErrorCallback
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompMessage

// Consumer bound to one of several targets; the kind selects which callback receives each value.
class CallbackDispatcher private constructor(private val kind: Int, private val target: Any) : Consumer<Any?> {

    /**
     * Each constructor fixes a distinct kind from 0 to 17, so accept's branch is chosen once, at
     * construction, by the argument's static type.
     */
    constructor(draftManager: DraftManager) : this(3, draftManager)

    constructor(activity: GroupChannelActivity) : this(4, activity)

    constructor(activity: SingleChannelActivity) : this(6, activity)

    constructor(adapter: SelectableContactsAdapter) : this(8, adapter)

    constructor(router: MainRouter) : this(11, router)

    constructor(viewModel: WebLoginViewModel) : this(12, viewModel)

    constructor(fragment: BaseManageGroupChannelFragment) : this(7, fragment)

    constructor(repository: ChannelRepository) : this(14, repository)

    /**
     * Kind 0 wraps a plain lambda; it receives the emitted value as a Boolean, for example a
     * permission result.
     */
    constructor(permissions: (Boolean) -> Unit) : this(0, permissions)

    constructor(interactor: MyContactInteractor) : this(15, interactor)

    /**
     * Kind 10 keeps only the id; whatever value is later emitted is not read.
     */
    constructor(channelId: String) : this(10, channelId)

    constructor(errorHandler: ErrorCallback) : this(2, errorHandler)

    constructor(fragment: CreateChannelContactsFragment) : this(9, fragment)

    /**
     * Kind 16 relays every received frame into the given subject.
     */
    constructor(handler: PublishSubject<StompMessage>) : this(16, handler)

    constructor(viewModel: PasswordViewModel) : this(13, viewModel)

    /**
     * Kind 17 is the only kind that reaches the else branch of accept.
     */
    constructor(client: StompClient) : this(17, client)

    constructor(controller: MessagesController) : this(1, controller)

    constructor(params: ChannelMessageFeed) : this(5, params)

    /**
     * All casts are unchecked, so an emitted value of the wrong type for this kind throws
     * ClassCastException at the cast rather than being skipped.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(AllFeaturesDeniedException::class)
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val permissions = target as (Boolean) -> Unit
                val granted = value as Boolean
                permissions(granted)
            }

            1 -> {
                val controller = target as MessagesController
                val position = value as Int
                // The post is delayed by a quarter of the list's item-animator duration, e.g. 400
                // ms gives 100 ms. DelayedPositionAction then runs with the emitted position.
                val delay = controller.messageListView.getItemAnimatorDuration() / 4
                controller.messageListView.postViewDelayed(delay, DelayedPositionAction(controller, position))
            }

            2 -> {
                val errorHandler = target as ErrorCallback
                val error = value as Throwable
                errorHandler.onError(error)
            }

            3 -> {
                val draftManager = target as DraftManager
                val draft = value as String
                draftManager.channelViewModel.saveDraft(draftManager.channelId, draft.toString())
            }

            4 -> {
                val activity = target as GroupChannelActivity
                val channel = value as Channel2
                // A null muted flag counts as unmuted, because only an explicit true selects the
                // muted text.
                val message = if (channel.muted == true) R.string.messaging_channel_muted else R.string.messaging_channel_unmuted
                activity.networkMonitor.show(message, 1)
                // The options menu is rebuilt after the notice so that menu items reflect the new
                // mute state.
                activity.invalidateOptionsMenu()
            }

            5 -> {
                val params = target as ChannelMessageFeed
                val pair = value as Pair<String, Long>
                val first = pair.first
                // The stored creation time is one more than the emitted value, e.g. 1000 becomes
                // 1001.
                val second = pair.second + 1L
                val messageDao = params.messageDaoWrapper
                val userId = params.sharedPreferences.userId
                // Every call creates a new row with a fresh random UUID, so emitting the same pair
                // twice stores two messages. Each row is marked SENDING with updatedId set to
                // Long.MIN_VALUE.
                messageDao.saveMessage(
                    Message(
                        channelId = params.channelId,
                        id = java.util.UUID.randomUUID().toString(), message = first,
                        created = second,
                        contact = userId,
                        updatedId = Long.MIN_VALUE,
                        syncingState = MessageDeliveryState.SENDING
                    )
                )
            }

            6 -> {
                val activity = target as SingleChannelActivity
                val channel = value as Channel2
                val message = if (channel.muted == true) R.string.messaging_channel_muted else R.string.messaging_channel_unmuted
                activity.networkMonitor.show(message, 1)
                activity.invalidateOptionsMenu()
            }

            7 -> {
                val fragment = target as BaseManageGroupChannelFragment
                val query = value as CharSequence
                // Any CharSequence, such as the live text of a search view, is converted to a
                // String before it is searched.
                fragment.searchViewModel.search(query.toString())
            }

            8 -> {
                val adapter = target as SelectableContactsAdapter
                val event = value as SelectionEvent
                // The items carried by Insert and Remove are cast to Contact, so any other item
                // type throws.
                when (event) {
                    is SelectionEvent.Insert<*> -> adapter.notifyContactChanged(event.item as Contact)
                    is SelectionEvent.Remove<*> -> adapter.notifyContactChanged(event.item as Contact)
                    // Added and Removed refresh only the affected contact; Cleared is passed to
                    // a refresh of every row instead.
                    SelectionEvent.Clear -> adapter.notifyDataSetChanged()
                }
            }

            9 -> {
                val fragment = target as CreateChannelContactsFragment
                val query = value as CharSequence
                fragment.searchViewModel.search(query.toString())
            }

            10 -> {
                val channelId = target as String
                // Only the id captured at construction is logged; the emitted value plays no part.
                Timber.d("Channel $channelId muted or unmuted")
            }

            11 -> {
                val router = target as MainRouter
                val channel = value as Channel2
                // Opens the emitted channel through the router's navigator, passing true as the
                // second argument.
                router.navigator.openChannel(channel, true)
            }

            12 -> {
                val viewModel = target as WebLoginViewModel
                // The value is ignored. The login flag is set first, then sync, settings and both
                // permission refreshes are requested.
                viewModel.sharedPrefsStorage.isLoggedIn = true
                viewModel.modelSyncer.requestSync()
                viewModel.settingsManager.updateSettings()
                viewModel.permissionManager.updatePermissions()
                viewModel.permissionManager.updateFeaturePermissions()
                // The LOGIN_SUCCEEDED state is published last, only after every preceding request
                // has been issued.
                viewModel.screenTransition.value = WebLoginViewModel.ScreenState.LOGIN_SUCCEEDED
            }

            13 -> {
                val viewModel = target as PasswordViewModel
                // The value is ignored; closeScreen finishes the navigator's activity.
                viewModel.navigator.closeScreen()
            }

            14 -> {
                val repository = target as ChannelRepository
                val uploads = value as List<FileUpload>
                // Each upload is offered to uploadChannel in list order. When uploadChannel is
                // null, the whole list is dropped.
                uploads.map { upload -> repository.uploadChannel?.trySend(upload) }
            }

            15 -> {
                val interactor = target as MyContactInteractor
                val response = value as ContactResponse
                // A different user signed in: drop all locally stored data first
                if (interactor.storage.userId != response.id) {
                    (interactor.contactRepository.target as CoyoDatabase).clearAllTables()
                    // These resets run only when the stored user differs, and they run before
                    // userId is overwritten, so the comparison always sees the previous user.
                    interactor.storage.clearSyncMarkers()
                    interactor.storage.clearContactSyncMarkers()
                    interactor.storage.clearGlobalPermissions()
                    interactor.syncMarkerDao.deleteAllSyncMarkers()
                    interactor.fileTransferManager.fetch.cancelAll()
                    interactor.fileTransferManager.fileUploader.reset()
                }
                // The domain in use is recorded as previousDomain before the new user's details
                // are stored.
                interactor.storage.previousDomain = interactor.storage.domain
                interactor.storage.userId = response.id
                interactor.storage.slug = response.slug
                interactor.storage.globalPermissions = response.globalPermissions.toMutableSet()
                // A null temporaryPassword does not force a password change; only an explicit true
                // does.
                interactor.storage.enforcePasswordChange = response.temporaryPassword == true
                if (!interactor.featureManager.isAnyFeatureEnabled) {
                    // The user details above are already stored when this throws, but the contact
                    // cache and the terms flag below are then left unchanged.
                    throw AllFeaturesDeniedException()
                }
                interactor.contactRepository.cacheContacts(listOf(response.toContact()))
                // Any terms state other than the exact string ACCEPTED, null included, requires
                // the user to agree again.
                interactor.storage.hasToAgreeTerms = response.termsAcceptance != "ACCEPTED"
            }

            16 -> {
                val handler = target as PublishSubject<StompMessage>
                val message = value as StompMessage
                handler.onNext(message)
            }

            else -> {
                val client = target as StompClient
                // The value is ignored; each emission pushes true onto the client's connection
                // stream.
                client.connectionStream.onNext(true)
            }
        }
    }
}

/** The chat's draft is stored through the channel repository the view model holds. */
private fun ChannelViewModel.saveDraft(channelId: String, draft: String) = channelDao.saveDraft(draft, channelId)

/** Closes the screen the navigator works for. */
private fun AppNavigator.closeScreen() = activity.finish()
