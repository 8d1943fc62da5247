/*
 * Header of a timeline entry: author avatar, author and recipient names, relative creation time
 * with a visibility icon, a share indicator and a more-options button. bind fills everything from
 * a TimelineItem. For shared content types it reads author, recipient and date from the item's
 * share record and shows the share indicator. For other types it uses the item's own fields and
 * hands name layout to setSenders. showMoreOptions reads the item and callback stored by bind,
 * then opens a bottom sheet whose delete and report entries depend on the item's permissions and
 * the enabled features.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.widget.click.DispatchingClickListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import app.core.formatRelativeTime
import app.image.AvatarImageLoader
import app.model.Contact
import app.model.TimelineItem
import app.moreoptions.TimelineItemMoreOption
import app.navigation2.FeatureManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.chat.storage.SessionPreferences
import app.timeline.TimelineBottomSheet
import app.timeline.TimelineItemListener
import app.timeline.TimelineItemOptionsCallback
import app.ui3.SenderClickListener

class TimelineHeaderView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0, 0),
    KoinComponent {

    /**
     * Set by bind. Reading either property before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: TimelineItem
    lateinit var callback: TimelineItemOptionsCallback

    val imageLoader: AvatarImageLoader by inject()
    private val sharedPrefStorage: SessionPreferences by inject()
    private val featureManager: FeatureManager by inject()
    /**
     * Read once on first use and then cached for the life of this view, so later changes to the
     * stored user id are not seen here.
     */
    private val currentUserId by lazy {
        sharedPrefStorage.userId
    }

    fun setSenders(author: SenderItemResponse?, recipient: SenderItemResponse?) {
        findViewById<TextView>(R.id.authorNameTextView).apply {
            text = author?.displayName
        }

        // The separator and recipient name show only when a recipient exists and its id differs
        // from the author's.
        val senderVisibility = if (recipient != null && author?.id != recipient.id) VISIBLE else GONE
        findViewById<ImageView>(R.id.separator).visibility = senderVisibility
        findViewById<TextView>(R.id.recipientNameTextView).apply {
            visibility = senderVisibility
            text = recipient?.displayName
        }
        setShareType(recipient)
        // This path always hides the share indicator. bind shows it again only for shared types.
        findViewById<ImageView>(R.id.timelineHeaderShareIndicator).visibility = GONE
    }

    fun showAvatar() {
        findViewById<View>(R.id.timelineHeaderAvatarInclude).visibility = VISIBLE
        findViewById<ProgressBar>(R.id.timelineHeaderProgressBar).visibility = GONE
    }

    fun bind(
        item: TimelineItem,
        callback: TimelineItemOptionsCallback,
        onClickSender: TimelineItemListener
    ) {

        var date: Long
        this.callback = callback
        this.item = item
        val author: SenderItemResponse?
        val recipient: SenderItemResponse?
        when(item.itemType){
            // For these types every value comes from relevantShareResponse. If that is null,
            // author and recipient are null and the date falls back to 0.
            TimelineItemType.WIKI,TimelineItemType.BLOG,TimelineItemType.EVENT,TimelineItemType.PAGE,
            TimelineItemType.COMMUNITY,TimelineItemType.SHARED_POST-> {
                 author = item.relevantShareResponse?.author
                 recipient = item.relevantShareResponse?.recipient
                 date = item.relevantShareResponse?.created ?: 0
            }
            else ->{
                author = item.author
                recipient = item.recipient
                date = item.created
            }

        }
        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not shift
        // for shared posts.
        findViewById<ImageView>(R.id.moreImageView).visibility = if (item.itemType == TimelineItemType.SHARED_POST ) INVISIBLE else VISIBLE
        findViewById<TextView>(R.id.createdTextView).apply {
            text = formatRelativeTime(date, resources)
        }
        // The avatar is set only when the author has an avatar URL. Otherwise the image and
        // initials views keep whatever they showed before.
        author?.let {
            it.imageUrls?.avatar?.let { url ->
                val avatarInitial = it.displayNameInitials ?: ""
                val color = it.color ?: ""
                // A "user" author goes through the contact path with a Contact that holds only
                // initials, colour and URL. Every other type uses the plain avatar call with the
                // same values.
                val isUser = it.typeName == "user"
                if(!isUser) {
                    imageLoader.setAvatarImage(
                        url,
                        avatarInitial,
                        color,
                        findViewById<ImageView>(R.id.avatar_view_image),
                        findViewById<TextView>(R.id.avatar_view_initials_text)
                    )
                }else{
                    val contact = Contact(
                        id = "",
                        displayName = "",
                        displayNameInitials = avatarInitial,
                        color = color,
                        avatar =   url
                    )
                    imageLoader.setContactAvatar(
                        contact,
                        findViewById<ImageView>(R.id.avatar_view_image),
                        findViewById<TextView>(R.id.avatar_view_initials_text)
                    )
                }

            }
        }
        // The last argument tells the author listener (0) from the recipient listener (1). The
        // sender passed may be null.
        findViewById<TextView>(R.id.authorNameTextView).setOnClickListener(SenderClickListener(author, onClickSender, 0))
        findViewById<TextView>(R.id.recipientNameTextView).setOnClickListener(SenderClickListener(recipient, onClickSender, 1))
        // This set differs from the one above. PAGE and COMMUNITY take their data from the share
        // record but reach setSenders here, so they get no share indicator.
        when (item.itemType) {
            TimelineItemType.WIKI, TimelineItemType.BLOG,TimelineItemType.EVENT,TimelineItemType.SHARED_POST -> {
                findViewById<TextView>(R.id.authorNameTextView).text =
                    if (author?.id == currentUserId ) {
                        this.context.getString(R.string.shared_you)
                    }
                    else {
                        author?.displayName
                    }

                // The check compares ids only. Unlike in setSenders, a null recipient does not
                // hide the separator and name by itself.
                val isSameAuthor = author?.id == recipient?.id
                findViewById<ImageView>(R.id.separator).visibility= if(isSameAuthor) GONE else VISIBLE
                findViewById<TextView>(R.id.recipientNameTextView).apply {
                    visibility =if(isSameAuthor) GONE else VISIBLE
                    text = recipient?.displayName
                }
                setShareType(recipient)
                findViewById<ImageView>(R.id.timelineHeaderShareIndicator).visibility = VISIBLE
            }
            else -> setSenders(author, recipient)
        }
    }

    companion object {
        const val UNSET = 0

        /** The header's session preferences, for the user id provider. */
        fun accessSharedPrefStorage(header: TimelineHeaderView): SessionPreferences = header.sharedPrefStorage

        @JvmStatic
        fun showMoreOptions(context: Context, header: TimelineHeaderView, view: View) {
            // Walk up the context wrappers to find the hosting activity.
            var current: Context? = context
            var activity: FragmentActivity? = null
            while (current != null) {
                if (current is FragmentActivity) {
                    activity = current
                    break
                }
                // A context that is not a wrapper ends the walk with null. activity then stays
                // null and no sheet is shown.
                current = (current as? ContextWrapper)?.baseContext
            }
            activity?.let { host ->
                val item = header.item
                // Delete is offered only with explicit delete permission, and never for WIKI or
                // BLOG items. A null permissions object counts as no permission.
                val deletable = item.permissions?.delete == true
                        && item.itemType != TimelineItemType.WIKI
                        && item.itemType != TimelineItemType.BLOG

                val sheet = TimelineBottomSheet()
                // Report needs the CREATE_REPORTS feature and a reportThresholdExceeded value that
                // is exactly false.
                val showReport = header.featureManager.features.enabledFeatures()
                    .contains("CREATE_REPORTS") == true && item.reportThresholdExceeded == false
                sheet.configureAndShow(
                    host.supportFragmentManager, TimelineItemMoreOption(item.id),
                    deletable,
                    showReport,
                    header.callback
                )
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_timeline_header, this, true)

        findViewById<ImageView>(R.id.moreImageView).setOnClickListener(DispatchingClickListener(context, this))
    }

    /**
     * For a page or workspace recipient, puts a globe icon (public) or a lock icon (not public) at
     * the start of the created-time label. Any other recipient, or none, clears all four compound
     * drawables, so no earlier icon remains.
     */
    private fun setShareType(recipient: SenderItemResponse?) {
        if (recipient != null && (recipient.typeName == "page" || recipient.typeName == "workspace")) {
            if (recipient.public) findViewById<TextView>(R.id.createdTextView).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_globe,
                    0,
                    0,
                    0
                )
            } else {
                findViewById<TextView>(R.id.createdTextView).apply {
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_lock_n200_24dp,
                        0,
                        0,
                        0
                    )
                }

            }
        } else {
            findViewById<TextView>(R.id.createdTextView).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }

        }
    }
}
