/*
 * Routes click events for many unrelated screens through one View.OnClickListener class. Each
 * public or internal constructor takes one target type and pairs it with a fixed integer kind.
 * onClick switches on that kind, casts the stored target back to its matching type and runs that
 * screen's action: back navigation, dismissing a sheet or dialog, starting an activity, launching
 * a coroutine or invoking a stored callback. Both fields are set once at construction and never
 * change. An instance is built with the constructor for its target and then registered as a click
 * listener.
 */
package app.observer

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.contacts.HomeContactsListFragment
import app.documents.DocumentsAppFragment
import app.feature.channel.ChangePasswordFragment
import app.channel.ui.MessagesActivityBase
import app.feature.likes.LikesBottomSheetDialogFragment
import app.feature.photo.PhotoAdapter
import app.feed.EditCommentBottomSheet
import globalsearch.GlobalSearchFragment
import app.draritor.PageInfoFragment
import app.timeline.TimelineSharedViewHolder
import app.ui3.ActionCallbackHolder
import app.ui3.AttachmentMessageView
import app.ui3.fadeIn
import app.wiki.WikiDetailsBottomSheet
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.apps.OtherAppsActivity
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity
import com.quaranix.messenger.android.feature.feedbackreminder.FeedbackCultureCardsActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTab
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so kind and target can only be paired through the typed
 * constructors below. That pairing is what keeps each cast in onClick from failing.
 */
class ViewClickHandler private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {

    /**
     * Each constructor fixes the kind number that onClick switches on. Adding a target therefore
     * needs a new unused number here and a matching branch in onClick.
     */
    constructor(target: OtherAppsActivity) : this(0, target)
    constructor(target: DocumentsAppActivity) : this(1, target)
    constructor(target: DocumentsAppFragment) : this(2, target)
    constructor(target: WikiDetailsBottomSheet) : this(3, target)
    constructor(target: ExpandableImageButtonLayout) : this(4, target)
    constructor(target: ChannelAttachmentsActivity) : this(5, target)
    constructor(target: EnforceAppUpdateActivity) : this(6, target)
    constructor(target: CommunityDetailsActivity) : this(7, target)
    constructor(target: FeedbackCultureCardsActivity) : this(8, target)
    constructor(target: GlobalSearchFragment) : this(9, target)
    constructor(target: HomeActivity) : this(10, target)
    constructor(target: HomeContactsListFragment) : this(11, target)
    constructor(target: CommentsFragment) : this(12, target)
    constructor(target: EditCommentBottomSheet) : this(13, target)
    constructor(target: NotificationsActivity) : this(14, target)
    constructor(target: TimelineSharedViewHolder) : this(15, target)
    /**
     * The second argument is ignored. It only selects kind 16, whose branch performs the same item
     * callback as kind 15.
     */
    constructor(target: TimelineSharedViewHolder, unused: Any?) : this(16, target)
    /**
     * Being internal, this constructor can be called only from inside the same module.
     */
    internal constructor(target: LikesBottomSheetDialogFragment) : this(17, target)
    constructor(target: ChangePasswordFragment) : this(18, target)
    constructor(target: MessagesActivityBase) : this(19, target)
    constructor(target: PageInfoFragment) : this(20, target)
    constructor(target: PhotoDetailActivity) : this(21, target)
    constructor(target: PhotoAdapter) : this(22, target)
    constructor(target: LanguageActivity) : this(23, target)
    constructor(target: SecurityActivity) : this(24, target)
    constructor(target: ShareReceiverActivity) : this(25, target)
    constructor(target: AcceptTermsActivity) : this(26, target)
    constructor(target: AttachmentMessageView) : this(27, target)
    constructor(target: ActionCallbackHolder) : this(28, target)

    /**
     * The clicked view is ignored by every branch except kind 13, which forwards it to the delete
     * listener.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Some targets go back through onBackPressedDispatcher and others call onBackPressed
            // directly. Each branch keeps the call its target uses, so back handling per screen
            // stays as it is.
            0 -> (target as OtherAppsActivity).onBackPressedDispatcher.onBackPressed()
            1 -> (target as DocumentsAppActivity).onBackPressed()
            2 -> (target as DocumentsAppFragment).requireActivity().onBackPressed()
            3 -> (target as WikiDetailsBottomSheet).dismiss()
            4 -> {
                val button = target as ExpandableImageButtonLayout
                // Every click asks for the expanded state. This branch never collapses the button.
                button.animateTo(ExpandableImageButtonLayout.ExpansionState.ExpandedState)
            }
            5 -> (target as ChannelAttachmentsActivity).onBackPressedDispatcher.onBackPressed()
            6 -> (target as EnforceAppUpdateActivity).cache.openAppStore()
            7 -> (target as CommunityDetailsActivity).onBackPressed()
            8 -> {
                val activity = target as FeedbackCultureCardsActivity
                val navigator = activity.cache
                // Starts the intent built by the activity's cache for the CHANNELS tab, using the
                // activity held by that same cache object.
                navigator.activity.startActivity(navigator.homeIntent(HomeTab.CHANNELS))
            }
            9 -> {
                val fragment = target as GlobalSearchFragment
                fragment.enterSearchMode()
                fragment.searchMenuItem?.expandActionView()
            }
            10 -> {
                val activity = target as HomeActivity
                val navigationView = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
                // The click only does something while the channels tab is selected. On any other
                // tab it is ignored. The findViewById result is used without a null check, so the
                // bottomNavigation view must exist in the activity's layout.
                if (navigationView.selectedItemId == R.id.homeBottomNavigationChannels) {
                    val navigator = activity.cache
                    navigator.activity.startActivity(Intent(navigator.activity, CreateChannelActivity::class.java))
                }
            }
            11 -> {
                val fragment = target as HomeContactsListFragment
                // loadContactList runs inside a coroutine started on the fragment, so onClick
                // returns before the load finishes.
                fragment.launch {
                    fragment.loadContactList()
                }
            }
            12 -> {
                val fragment = target as CommentsFragment
                // If the list has no adapter, the count falls back to 0 and no scroll happens. The
                // !! calls require the fragment's view, commentList and scrollToBottomOverlay to
                // exist whenever this is clicked.
                val commentCount = fragment.view?.findViewById<RecyclerView>(R.id.commentList)!!.adapter?.itemCount ?: 0
                if (commentCount > 0) {
                    fragment.view?.findViewById<RecyclerView>(R.id.commentList)!!.scrollToPosition(0)
                }
                // The overlay fades in with the argument 160, whether or not the list scrolled.
                fragment.view?.findViewById<View>(R.id.scrollToBottomOverlay)!!.fadeIn(160)
            }
            13 -> {
                val bottomSheet = target as EditCommentBottomSheet
                // The delete listener runs with the same clicked view before the sheet is
                // dismissed, so it can still act while the sheet is showing.
                bottomSheet.deleteCommentClickListener.onClick(view)
                bottomSheet.dismiss()
            }
            14 -> (target as NotificationsActivity).onBackPressedDispatcher.onBackPressed()
            15 -> {
                val holder = target as TimelineSharedViewHolder
                // If the holder has no item bound, the click does nothing. Otherwise the bound
                // item is reported through onItemChanged.
                holder.item?.let { holder.itemClickListener.onItemChanged(it) }
            }
            16 -> {
                val holder = target as TimelineSharedViewHolder
                holder.item?.let { holder.itemClickListener.onItemChanged(it) }
            }
            // Safe calls make this a no-op when the fragment currently has no dialog.
            17 -> (target as LikesBottomSheetDialogFragment).dialog?.dismiss()
            18 -> (target as ChangePasswordFragment).requireActivity().onBackPressed()
            19 -> (target as MessagesActivityBase).onBackPressed()
            // The click is passed on to the page's subscription callback. This branch handles no
            // subscription state itself.
            20 -> (target as PageInfoFragment).subscriptionCallback.onSubscriptionChanged()
            21 -> (target as PhotoDetailActivity).onBackPressedDispatcher.onBackPressed()
            22 -> {
                val adapter = target as PhotoAdapter
                // This click only disables the adapter's image click listener. It does not run
                // that listener.
                adapter.onImageClickListener.isEnabled = false
            }
            23 -> (target as LanguageActivity).onBackPressedDispatcher.onBackPressed()
            24 -> (target as SecurityActivity).onBackPressed()
            // Finishes the activity outright instead of going through back handling.
            25 -> (target as ShareReceiverActivity).finish()
            26 -> (target as AcceptTermsActivity).onBackPressed()
            27 -> {
                val attachmentView = target as AttachmentMessageView
                // The view passes its own attachment and itself to the preview handler.
                attachmentView.onPreviewClicked(attachmentView.getAttachment(), attachmentView)
            }
            else -> {
                val holder = target as ActionCallbackHolder
                // Runs whatever action the holder carries, with no arguments.
                holder.action.invoke()
            }
        }
    }
}
