/*
 * Routes observer callbacks to thirty kinds of target (fragments, activities, view models, view
 * bindings, views and holders) through one androidx Observer class. Each constructor pairs an
 * integer kind with its target. onChanged switches on that kind, casts the target and the emitted
 * value back to the types the branch expects, and applies the value. Most branches set text,
 * submit a list, forward the value to the target's own LiveData, or start work on a view model.
 * Casts hold only while each constructor's kind matches the branch written for its target type.
 * The private helpers at the end adapt the extension and vararg calls these branches use.
 */
package app.observer

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.channel.ui.AttachmentMessageItem
import channel.ChannelDraftConsumers
import app.channel.ui.ChannelViewModel
import app.channel.ui.ContactIdsTrackingJob
import app.model.ChannelItem
import channellist.ChannelListViewModel
import app.channel.ChannelWithContactsModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.UnreadHeaderDecoration
import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder
import com.quaranix.messenger.android.feature.channel.details.group.LoadState
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.io.persistence.data.Attachment as ChannelAttachmentsMediaItem
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.google.android.flexbox.FlexboxLayout
import app.feed.CommentsViewModel
import app.communities.CommunityDetailsViewModel
import app.communities.CommunityInfoFragment
import app.contacts.ContactsViewModel
import content.ContentAppErrorObserver
import app.ui.observers.ContentAppFragment
import app.core.observeResourceStates
import app.databinding.ActivityChannelDetailsBinding
import app.databinding.ActivityContactDetailsBinding
import app.databinding.CommunitiesListBinding
import app.databinding.FragmentHomeChannelsBinding
import app.databinding.ViewDetailScreenToolbarBinding
import app.dispatch.CallbackDispatcher
import app.documents.DocumentsAppFragment
import app.documents.DocumentsAppParams
import app.documents.DocumentItem
import app.channel.details.ManageGroupChannelContactsFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.mentions.ContactPresenter
import app.ui2.MessageArgs
import app.model.ChannelDraft
import app.model.Contact
import app.model.ContactItemKey
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import app.sync.FileTransferManager as FileTransferManager
import app.timeline.ShareComposerViewHolder
import app.timeline2.TimelineDetailFragment
import app.timeline2.TimelineDetailsViewModel
import app.timeline2.updateReportedItemCoroutine
import app.util.showContextToast
import app.ui3.AttachmentMessageView as AttachmentMessageBubble
import app.ui3.AudioMessageBubble
import app.ui3.toVisibility
import com.quaranix.messenger.android.io.model.receive.AppResponse
import android.content.Context
import androidx.fragment.app.Fragment
import app.repository2.TranslationsProvider
import util.showToast as showTextToast

/**
 * Shared observer: [kind] selects which handler runs for the bound [target];
 * each secondary constructor binds one target type to its handler.
 */
class ObserverDispatcher private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?>{

    /**
     * Each constructor fixes the kind for its target type, so the kind can only come from a
     * constructor. Changing a number here without changing the matching branch in onChanged would
     * cast the target to the wrong type on the next emission.
     */
    constructor(target: AllAppsFragment) : this(0, target)

    constructor(target: ContentAppFragment) : this(1, target)

    constructor(target: DocumentsAppFragment) : this(2, target)

    constructor(target: TextView) : this(3, target)

    internal constructor(target: AttachmentMessageItem) : this(4, target)

    constructor(target: ProgressBar) : this(5, target)

    constructor(target: ChannelViewModel) : this(6, target)

    constructor(target: DraftManager) : this(7, target)

    constructor(target: UnreadHeaderDecoration) : this(8, target)

    constructor(target: VoiceMessageViewHolder) : this(9, target)

    constructor(target: PasswordFragment) : this(10, target)

    /**
     * Shares kind 10 with PasswordFragment because that branch only treats the target as a
     * Fragment and shows the emitted String as a toast.
     */
    constructor(target: app.feature.password.ContactOptionsSheet) : this(10, target)

    constructor(target: ManageGroupChannelContactsFragment) : this(11, target)

    constructor(target: ActivityChannelDetailsBinding) : this(12, target)

    constructor(target: ViewDetailScreenToolbarBinding) : this(13, target)

    constructor(target: ChannelAttachmentsActivity) : this(14, target)

    constructor(target: CommunitiesListActivity) : this(15, target)

    constructor(target: CommunitiesListBinding) : this(16, target)

    constructor(target: CommunityDetailsViewModel) : this(17, target)

    constructor(target: CommunityInfoFragment) : this(18, target)

    constructor(target: ActivityContactDetailsBinding) : this(19, target)

    constructor(target: ContactsViewModel) : this(20, target)

    constructor(target: FragmentHomeChannelsBinding) : this(21, target)

    constructor(target: ChannelListViewModel) : this(22, target)

    constructor(target: AboutActivity) : this(23, target)

    constructor(target: CommentsViewModel) : this(24, target)

    constructor(target: ShareComposerViewHolder) : this(25, target)

    constructor(target: TimelineDetailFragment) : this(26, target)

    constructor(target: TimelineDetailsViewModel) : this(27, target)

    constructor(target: ReportItemActivity) : this(28, target)

    /**
     * The only constructor giving kind 29, which onChanged handles in its else branch.
     */
    internal constructor(p: ContactPresenter) : this(29, p)

    /**
     * The emitted value t is untyped, so each branch casts it to what its source emits. Branches
     * that cast to a non-null type (5, 6, 7, 10, 16, 25, 28) throw on a null emission. The others
     * either ignore null or pass it on.
     */
    override fun onChanged(t: Any?) {
        val v: Any = this.target
        when (this.kind) {
            0 -> {
                // Received items are appended to the adapter's current list rather than replacing
                // it. The whole list is then redrawn with notifyDataSetChanged.
                val fragment = v as AllAppsFragment
                val items = t as List<AppResponse>?
                if (items != null) {
                    val adapter = fragment.adapter
                    adapter.getItems().addAll(items)
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> {
                val fragment = v as ContentAppFragment
                val url = t as String?
                if (url != null) {
                    // Runs only while the fragment is attached to an activity, because the error
                    // observer needs that activity. A null URL or a detached fragment does
                    // nothing.
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        // Builds resource states from the view model's translations repository.
                        // Only the third MessageArgs has a string resource, shared_ok. The result
                        // is observed with the view lifecycle owner, so the observer stops when
                        // the fragment's view is destroyed.
                        val states = observeResourceStates(
                            fragment.viewModel.translationsRepository,
                            MessageArgs(0, arrayOf<String>()),
                            MessageArgs(0, arrayOf<String>()),
                            MessageArgs(R.string.shared_ok, arrayOf<String>()),
                            MessageArgs(0, arrayOf<String>())
                        )
                        states.observe(fragment.getViewLifecycleOwner(), ContentAppErrorObserver(activity, url, 0))
                    }
                }
            }
            2 -> {
                val fragment = v as DocumentsAppFragment
                val items = t as PagedList<DocumentItem>?
                if (fragment.binding.documentsList.getAdapter() == null) {
                    fragment.binding.documentsList.setAdapter(fragment.adapter)
                }
                fragment.adapter.submitList(items, null)
            }
            3 -> {
                val tv = v as TextView
                tv.setText(t as String?)
            }
            4 -> {
                val item = v as AttachmentMessageItem
                // A null download state is ignored, so the bubble keeps its last transfer status.
                if (t != null) {
                    (item.bubble as AttachmentMessageBubble)
                        .setFileTransferStatus(t as FileTransferManager.DownloadState)
                }
            }
            5 -> {
                val bar = v as ProgressBar
                // The float progress is truncated, not rounded, so 42.9 shows as 42.
                val progress = t as Float
                bar.setProgress(progress.toInt())
            }
            6 -> {
                val vm = v as ChannelViewModel
                val channelData = t as ChannelWithContactsModel
                val contacts = channelData.channelContacts
                // Collects every contact id in the channel and drops the current user's id. For
                // contacts with ids a, b and me, where me is the stored user id, the job tracks a
                // and b.
                val ids = contacts.map { contact -> contact.id }
                val filteredIds = ids.filter { id ->
                    id != vm.sharedPrefsStorage.userId
                }
                val job = ContactIdsTrackingJob(vm, filteredIds)
                vm.launch(block = job)
            }
            // Fills the chat box with the saved draft text. It then subscribes to the draft
            // subject with a 100 ms debounce, so a burst of edits produces a single save after
            // typing pauses for 100 ms. Errors go to the shared error consumer.
            7 -> {
                val manager = v as DraftManager
                val draft = t as ChannelDraft
                manager.getChannelActivity().chatLayout.chatBox.message = draft.draft
                val debounced = manager.getDraftSubject()
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .subscribe(
                        CallbackDispatcher(manager),
                        ChannelDraftConsumers.onError
                    )
                // The subscription is handed back to the manager, which holds it from here on.
                manager.setMessageSaver(debounced)
            }
            8 -> {
                val decoration = v as UnreadHeaderDecoration
                // The nullable count is passed through unchanged, so clearing the value reaches
                // the decoration as null.
                val count = t as Int?
                decoration.setUnreadCount(count)
            }
            9 -> {
                val holder = v as VoiceMessageViewHolder
                if (t != null) {
                    (holder.bubble as AudioMessageBubble)
                        .fileTransferStatus = t as FileTransferManager.DownloadState
                }
            }
            10 -> {
                val fragment = v as Fragment
                // The value must be a non-null String. The helper calls requireContext, so the
                // fragment must still be attached when this fires.
                val text = t as String
                showToast(fragment, text)
            }
            11 -> {
                val fragment = v as ManageGroupChannelContactsFragment
                // Switches on the enum ordinal, so reordering the LoadState constants changes the
                // behaviour. Ordinal 0 shows the loading dialog. Ordinal 1 dismisses it and
                // finishes the hosting activity. Ordinal 2 only dismisses it. A null state and any
                // other ordinal are ignored.
                val state = t as LoadState?
                if (state != null) {
                    when (state.ordinal) {
                        0 -> fragment.loadingDialog.show()
                        1 -> {
                            fragment.loadingDialog.dismiss()
                            fragment.requireActivity().finish()
                        }
                        2 -> fragment.loadingDialog.dismiss()
                    }
                }
            }
            12 -> {
                val binding = v as ActivityChannelDetailsBinding
                val title = t as String?
                binding.toolbar.setTitle(title)
            }
            13 -> {
                val binding = v as ViewDetailScreenToolbarBinding
                val title = t as String?
                binding.titleView.setText(title)
            }
            14 -> {
                val activity = v as ChannelAttachmentsActivity
                // A null list is passed to submitList as is.
                val items = t as PagedList<ChannelAttachmentsMediaItem>?
                activity.getAdapter().submitList(items, null)
            }
            15 -> {
                val activity = v as CommunitiesListActivity
                val title = t as String?
                activity.findViewById<TextView>(R.id.detail_screen_toolbar_title).setText(title)
            }
            16 -> {
                val binding = v as CommunitiesListBinding
                val refreshing = t as Boolean
                binding.refreshLayout.setRefreshing(refreshing)
            }
            // Forwards the repository value into the view model's own LiveData with setValue.
            // setValue must run on the main thread, as this observer callback does.
            17 -> {
                val vm = v as CommunityDetailsViewModel
                val community = t as Community?
                vm.communityDetails.setValue(community)
            }
            18 -> {
                val fragment = v as CommunityInfoFragment
                val community = t as Community?
                val emptyText = ""
                // Every view lookup goes through requireView, so this branch must run while the
                // fragment's view exists. A null community clears the name and description text.
                val communityNameView = fragment.requireView().findViewById<TextView>(R.id.communityName)
                communityNameView.setText(community?.displayName)
                // The name view's visibility follows communityIsPublic through toVisibility. Null
                // is passed through to that helper when there is no community.
                communityNameView.setVisibility(community?.communityIsPublic.toVisibility())
                val communityDesc = fragment.requireView().findViewById<TextView>(R.id.communityDescription)
                communityDesc.setText(community?.description)

                val membersCountView = fragment.requireView().findViewById<TextView>(R.id.communityMembersCount)
                // Builds "<visibility label> <dot> <member count>". A public community uses
                // community_public. Otherwise visibility "PRIVATE" selects community_private, and
                // any other value selects community_protected. With memberCount 3, the plural form
                // for 3 is chosen and the number is formatted by the fragment's integer format.
                val membersText = if (community == null) emptyText
                else if (community.communityIsPublic) {
                    String.format(
                        "%s %s %s",
                        fragment.requireContext().getString(R.string.community_public),
                        fragment.getString(R.string.dot),
                        fragment.requireContext().getResources().getQuantityString(
                            R.plurals.community_members_count,
                            community.memberCount,
                            fragment.getIntegerFormat().format(community.memberCount)
                        )
                    )
                } else {
                    String.format(
                        "%s %s %s",
                        fragment.requireContext().getString(
                            if (community.visibility == "PRIVATE")
                                R.string.community_private
                            else R.string.community_protected
                        ),
                        fragment.getString(R.string.dot),
                        fragment.requireContext().getResources().getQuantityString(
                            R.plurals.community_members_count,
                            community.memberCount,
                            fragment.getIntegerFormat().format(community.memberCount)
                        )
                    )
                }
                membersCountView.setText(membersText)

                val categoriesView = fragment.requireView().findViewById<FlexboxLayout>(R.id.communityCategories)
                // Clears earlier category tags first, so repeated emissions do not stack duplicate
                // tags.
                categoriesView?.removeAllViews()
                val categories = community?.categories
                if (categories != null) {
                    // Inflates one view_tag per category, sets its text to the category name and
                    // adds it to the flexbox.
                    for (cat in categories) {
                        val tv = View.inflate(
                            fragment.getContext(),
                            R.layout.view_tag,
                            null
                        )
                        tv.findViewById<TextView>(R.id.tagText).setText(cat.name)
                        fragment.requireView().findViewById<FlexboxLayout>(R.id.communityCategories).addView(tv)
                    }
                }

                val tagIcon = fragment.requireView().findViewById<TextView>(R.id.tagIcon)
                val hasCategories = community?.categories?.isNotEmpty() == true
                // In Android, 0 is View.VISIBLE and 8 is View.GONE. The icon shows only when the
                // community has at least one category, and a null community counts as none.
                tagIcon.setVisibility(if (hasCategories) 0 else 8)

                val membershipStatus = community?.membershipStatus
                // The leave action is shown only for APPROVED or ADMIN members. Any other status,
                // or no community, hides it.
                if (membershipStatus != MembershipStatus.APPROVED && membershipStatus != MembershipStatus.ADMIN) {
                    fragment.requireView().findViewById<TextView>(R.id.leaveCommunityTextView).setVisibility(View.GONE)
                } else {
                    val leaveView = fragment.requireView().findViewById<TextView>(R.id.leaveCommunityTextView)
                    leaveView.setVisibility(View.VISIBLE)
                    // The click listener receives this community, which the check above has shown
                    // to be non-null.
                    leaveView.setOnClickListener(ChannelListState(fragment, community))
                }
            }
            19 -> {
                val binding = v as ActivityContactDetailsBinding
                val phone = t as String?
                binding.phoneText.setText(phone)
            }
            20 -> {
                val vm = v as ContactsViewModel
                val items = t as PagedList<ContactItemKey>?
                vm.mediator.setValue(items)
            }
            21 -> {
                val binding = v as FragmentHomeChannelsBinding
                val text = t as String?
                binding.welcomeText.setText(text)
            }
            22 -> {
                val vm = v as ChannelListViewModel
                val channels = t as PagedList<ChannelItem>?
                vm.channelsMediator.setValue(channels)
            }
            23 -> {
                val activity = v as AboutActivity
                val text = t as String?
                activity.findViewById<Toolbar>(R.id.toolbar).setTitle(text)
            }
            24 -> {
                val vm = v as CommentsViewModel
                val update = t as WebSocketResponse?
                vm.subscriptionResponse.setValue(update)
            }
            25 -> {
                val holder = v as ShareComposerViewHolder
                val contact = t as Contact
                val imageLoader = holder.getImageLoader()
                val binding = holder.getBinding()
                imageLoader.setContactAvatar(contact, binding.descriptor.avatarView, binding.descriptor.initialsView)
            }
            26 -> {
                val fragment = v as TimelineDetailFragment
                val event = t as WebSocketResponse?
                if (event is ItemReportedResponse) {
                    val content = (event as ItemReportedResponse).content
                    if (content != null) {
                        val vm = fragment.viewModel
                        vm.launch { updateReportedItemCoroutine(vm, content) }
                    }
                } else {
                    Logger2.log("webSocketEvents: Unexpected WebSocket event")
                }
            }
            27 -> {
                val vm = v as TimelineDetailsViewModel
                val update = t as WebSocketResponse?
                vm.webSocketUpdates.setValue(update)
            }
            28 -> {
                val activity = v as ReportItemActivity
                val success = t as Boolean
                // On success the activity shows the confirmation and then goes back through the
                // back-pressed dispatcher. On failure it only shows the error toast and stays
                // open.
                if (success) {
                    showToast(activity, R.string.report_confirmation_title)
                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    showToast(activity, R.string.shared_error)
                }
            }
            else -> {
                // Kind 29 from the ContactPresenter constructor lands here. The list is dropped
                // while the presenter has no adapter.
                val presenter = v as ContactPresenter
                val items = t as PagedList<ContactItemKey>?
                val adapter = presenter.adapter
                if (adapter != null) {
                    adapter.submitList(items, null)
                }
            }
        }
    }
}

// The static forms of the extension calls used above (R8 keeps the receiver as first argument).
private fun observeResourceStates(
    provider: TranslationsProvider,
    tArgs: MessageArgs?,
    mArgs: MessageArgs?,
    tbArgs: MessageArgs?,
    mbArgs: MessageArgs?
) = provider.observeResourceStates(tArgs, mArgs, tbArgs, mbArgs)

/**
 * Spreads the array into the vararg MessageArgs constructor, so an empty array yields args with no
 * format arguments.
 */
private fun MessageArgs(code: Int, formatArgs: Array<String>): MessageArgs = MessageArgs(code, *formatArgs)

/**
 * requireContext throws IllegalStateException when the fragment is not attached to a context.
 */
private fun showToast(fragment: Fragment, text: String) = fragment.requireContext().showTextToast(text)

/**
 * Takes a string resource id rather than text and shows it through the context toast extension.
 */
private fun showToast(context: Context, text: Int) = context.showContextToast(text)
