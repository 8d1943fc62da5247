/*
 * Fills one timeline row that shows a shared item, using one of three layouts: an event, a page or
 * workspace, or an article. The layout is fixed at construction by which constructor is called.
 * bind passes the list item to bindSharedItem, which stores it in the base class's item and wires
 * click listeners. When a timeline item is present, it then fills the header, the markdown share
 * message, the sticky banner, the variant's details and the like, comment, locked and subscribe
 * controls. Each permission flag combines the item's own permissions, its restricted flag and the
 * SessionPreferences checks, and bindLikeAndSubscription and bindCommentCount come from the base
 * class.
 */
package app.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.chat.storage.SessionPreferences
import app.chat.storage.TimelineListItem
import app.core.dayOfMonth
import app.core.monthAbbreviation
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import app.observer.ViewClickHandler
import app.ui3.linkifyText
import app.ui3.setCompoundDrawableSized
import app.ui3.setDebouncedClickListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.views.TimelineHeaderView
import io.noties.markwon.Markwon
import java.util.Date
import java.util.Locale

class TimelineSharedViewHolder : TimelineItemViewHolder2 {

    // selects the layout variant: 0 = shared event, 1 = shared page or workspace, else shared article
    private val kind: Int
    /**
     * Loads the event cover and the page or article-sender avatars.
     */
    private val imageLoader: AvatarImageLoader
    /**
     * Session-wide like and create-comment rights, which every variant's permission flags combine
     * with the item's own permissions.
     */
    private val sharedPrefsStorage: SessionPreferences
    /**
     * Stored only so itemOpenCallback can hand it out; nothing in this class calls it directly.
     */
    private val onClickTimelineItem: TimelineLikeCallback
    /**
     * Also served as itemClickListener, so both names refer to the same observer.
     */
    private val onClickMarkAsReadHeader: TimelineItemObserver
    private val linkMessageClickedHandler: StringResultListener
    /**
     * Converts the raw share message into styled text before it is linkified.
     */
    private val markwon: Markwon
    private val moreOptionsCallback: TimelineItemOptionsCallback
    /**
     * The same author listener that goes to the super constructor, kept here as well because each
     * header view's bind needs it.
     */
    private val onClickTimelineItemAuthor2: TimelineItemListener

    /**
     * Whatever reads itemClickListener through the base type gets the observer passed in as
     * onClickMarkAsReadHeader.
     */
    override val itemClickListener: TimelineItemObserver
        get() = onClickMarkAsReadHeader

    /**
     * The screen's open actions, for the row, social-row and event-information taps: onLikeAdded
     * and onLikeRemoved open the timeline item, onLikeUpdated opens it by its item type.
     */
    val itemOpenCallback: TimelineLikeCallback
        get() = onClickTimelineItem


    /**
     * Builds an event-layout holder. All three constructors take the same set of parameter types
     * and differ only in their order, so Kotlin picks one by argument order. Reordering arguments
     * at a call site can therefore switch the layout variant without any compile error.
     */
    constructor(
        view: View,
        imageLoader: AvatarImageLoader,
        sharedPrefsStorage: SessionPreferences,
        onClickMarkAsReadHeader: TimelineItemObserver,
        linkMessageClickedHandler: StringResultListener,
        markwon: Markwon,
        onLikeTimelineItem: ReportCallback,
        onClickTimelineItem: TimelineLikeCallback,
        onClickTimelineItemAuthor: TimelineItemListener,
        onClickSubscription: TimelineItemUpdateCallback,
        moreOptionsCallback: TimelineItemOptionsCallback,
        timelinePermissions: TimelinePermissions
    ) : super(
        view,
        onLikeTimelineItem,
        onClickTimelineItemAuthor,
        onClickSubscription,
        timelinePermissions
    ) {
        // The view passed in must be the event layout, because bindSharedItem looks up event-only
        // IDs such as eventCover and timelineHeaderEvent when kind is 0.
        kind = 0
        this.imageLoader = imageLoader
        this.sharedPrefsStorage = sharedPrefsStorage
        this.onClickMarkAsReadHeader = onClickMarkAsReadHeader
        this.linkMessageClickedHandler = linkMessageClickedHandler

        this.markwon = markwon
        this.onClickTimelineItem = onClickTimelineItem
        onClickTimelineItemAuthor2 = onClickTimelineItemAuthor
        this.moreOptionsCallback = moreOptionsCallback
    }


    /**
     * Builds a page or workspace holder. Here the author listener comes before markwon, and the
     * like and open callbacks follow it.
     */
    constructor(
        view: View,
        imageLoader: AvatarImageLoader,
        sharedPrefsStorage: SessionPreferences,
        onClickMarkAsReadHeader: TimelineItemObserver,
        linkMessageClickedHandler: StringResultListener,
        onClickTimelineItemAuthor: TimelineItemListener,
        markwon: Markwon,
        onLikeTimelineItem: ReportCallback,
        onClickTimelineItem: TimelineLikeCallback,
        onClickSubscription: TimelineItemUpdateCallback,
        moreOptionsCallback: TimelineItemOptionsCallback,
        timelinePermissions: TimelinePermissions
    ) : super(
        view,
        onLikeTimelineItem,
        onClickTimelineItemAuthor,
        onClickSubscription,
        timelinePermissions
    ) {
        // With kind 1 the view must contain pageName, timelineHeaderPage, timelineSharedContent
        // and the other page IDs.
        kind = 1
        this.imageLoader = imageLoader
        this.sharedPrefsStorage = sharedPrefsStorage
        this.onClickMarkAsReadHeader = onClickMarkAsReadHeader

        this.linkMessageClickedHandler = linkMessageClickedHandler
        onClickTimelineItemAuthor2 = onClickTimelineItemAuthor
        this.markwon = markwon
        this.onClickTimelineItem = onClickTimelineItem
        this.moreOptionsCallback = moreOptionsCallback
    }

    /**
     * Builds an article holder. It is the only constructor that puts the open callback and the
     * subscription callback before markwon.
     */
    constructor(
        view: View,
        imageLoader: AvatarImageLoader,
        sharedPrefsStorage: SessionPreferences,
        onClickMarkAsReadHeader: TimelineItemObserver,
        linkMessageClickedHandler: StringResultListener,
        onClickTimelineItemAuthor: TimelineItemListener,
        onClickTimelineItem: TimelineLikeCallback,
        onClickSubscription: TimelineItemUpdateCallback,
        markwon: Markwon,
        onLikeTimelineItem: ReportCallback,
        moreOptionsCallback: TimelineItemOptionsCallback,
        timelinePermissions: TimelinePermissions
    ) : super(
        view,
        onLikeTimelineItem,
        onClickTimelineItemAuthor,
        onClickSubscription,
        timelinePermissions
    ) {
        // Any value other than 0 or 1 falls into bindSharedItem's last branch, so 2 selects the
        // article layout.
        kind = 2
        this.imageLoader = imageLoader
        this.sharedPrefsStorage = sharedPrefsStorage
        this.onClickMarkAsReadHeader = onClickMarkAsReadHeader
        this.linkMessageClickedHandler = linkMessageClickedHandler
        this.markwon = markwon
        this.onClickTimelineItem = onClickTimelineItem
        onClickTimelineItemAuthor2 = onClickTimelineItemAuthor
        this.moreOptionsCallback = moreOptionsCallback
    }

    /**
     * Each branch makes the same call; the variant is actually chosen inside bindSharedItem by
     * reading kind again.
     */
    override fun bind(listItem: TimelineListItem) {
        kind.let {
            when (it) {
                0 -> {
                    bindSharedItem(listItem as TimelineListItem?)
                }
                1 -> {
                    bindSharedItem(listItem as TimelineListItem?)
                }
                else -> {
                    bindSharedItem(listItem as TimelineListItem?)
                }
            }
        }
    }


    /**
     * Public and accepts null. With null, item is cleared and the listeners are still attached,
     * but every content block is skipped, so the text, images and visibilities are left as they
     * were.
     */
    fun bindSharedItem(listItem: TimelineListItem?) {
        if (kind == 0) {
            // Stored on the base class first; the content block below reads the timeline item back
            // through item rather than listItem.
            item = listItem
            // A debounced tap on the whole row uses action 0, and the event-information block uses
            // action 1 on the same listener type without debouncing.
            setDebouncedClickListener(itemView, TimelineClickListener(this, 0))

            // bind mark as read button
            itemView.findViewById<TextView>(R.id.markAsReadTextView).setOnClickListener(
                ActionClickListener2(listItem, this)
            )

            // bind event information click
            itemView.findViewById<ConstraintLayout>(R.id.eventInformation).setOnClickListener(
                TimelineClickListener(this, 1)
            )

            // Nothing below runs when the list item has no timeline item.
            item?.timelineItem?.let { timelineItem ->
                val timelineHeaderView =
                    itemView.findViewById<TimelineHeaderView>(R.id.timelineHeaderEvent)
                timelineHeaderView.bind(
                    timelineItem,
                    callback = moreOptionsCallback,
                    onClickTimelineItemAuthor2
                )

                //bind content
                val textView = itemView.findViewById<TextView>(R.id.timelineItemShareTextEvent)
                // Assigning null when there is no message clears any text the view held before.
                textView.let {
                    val messageText =
                        timelineItem.relevantShareResponse?.data?.message?.let { it1 ->
                            markwon.toMarkdown(
                                it1
                            )
                        }
                    it.text = messageText

                    // Called after the text is assigned, with the list item's mentions and the
                    // handler that receives tapped links.
                    linkifyText(
                        it,
                        listItem?.mentions,
                        linkMessageClickedHandler,
                        itemView
                    )
                    it.setLinkTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.action_color
                        )
                    )

                    // Visibility follows the raw message, not the markdown result. A null or ""
                    // message hides the view, while a single space keeps it visible.
                    it.visibility = if (timelineItem.relevantShareResponse?.data?.message.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                //check apply sticky
                val sticky  =  itemView.findViewById<View>(R.id.stickyHeaderEvent)
                // Shown only when the share is unread and stickyExpiry is a later
                // epoch-millisecond time than now. A missing expiry becomes 0, which is never
                // later than now, so the banner hides. A null unread flag also hides it.
                sticky.visibility =
                    if (timelineItem.relevantShareResponse?.unread == true &&
                        ( timelineItem.relevantShareResponse?.stickyExpiry?:0L) > Date().time) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // bind the header image
                val data = timelineItem.data
                val event = data?.event
                val imageUrls = event?.imageUrls

                val eventCover = imageUrls?.cover
                // A blank cover such as "  " hides the image view instead of starting a load.
                if (eventCover.isNullOrBlank()) {
                    itemView.findViewById<ImageView>(R.id.eventCover).visibility = View.GONE
                } else {
                    // The loader's request is sent into the cover view before the view is made
                    // visible.
                    imageLoader.loadPlaceholderImage(eventCover)
                        .into(itemView.findViewById<ImageView>(R.id.eventCover))
                    itemView.findViewById<ImageView>(R.id.eventCover).visibility = View.VISIBLE
                }

                itemView.findViewById<TextView>(R.id.eventTitle).text = event?.name
                val eventStart = event?.startDate
                // The day and month use the JVM default locale rather than anything from the
                // view's context.
                val jvmLocale = Locale.getDefault()
                itemView.findViewById<TextView>(R.id.eventDay)
                    .setText(eventStart?.let { dayOfMonth(it, jvmLocale) })
                itemView.findViewById<TextView>(R.id.eventMonth)
                    .setText(eventStart?.let { monthAbbreviation(it, jvmLocale) })

                // Missing start or end dates are passed as empty strings. The short form is
                // requested only when fullDay is exactly true, so null counts as false.
                itemView.findViewById<TextView>(R.id.eventDuration).setText(
                    EventDateFormatter.formatEventDateRange(
                        eventStart ?: "",
                        event?.endDate ?: "",
                        locale = Locale.getDefault(),
                        isShort = event?.fullDay == true
                    )
                )

                itemView.findViewById<TextView>(R.id.eventLocation).text = event?.place


                // The item's permissions object may be null, and then every permission-based flag
                // below is false.
                val timelinePermission = timelineItem.permissions
                // Liking needs the item's like permission, an item that is not restricted (null
                // counts as not restricted) and the session's like right.
                val hasLikePermission =
                    timelinePermission?.like == true && timelineItem.restricted != true && sharedPrefsStorage.hasLikePermission()

                // Unlike liking, commenting does not check the session's create-comment right
                // here.
                val hasCommentPermission =
                    timelinePermission?.comment == true && timelineItem.restricted != true

                // True only for restricted items whose user has a like or create-comment right,
                // which makes it exclusive with the two flags above. For example, restricted=true
                // with a session that may like gives like=false, comment=false and this flag true.
                val hasPermission = timelineItem.restricted == true &&
                        (sharedPrefsStorage.hasLikePermission() || sharedPrefsStorage.hasCreateCommentPermission())

                bindLikeAndSubscription(hasLikePermission, listItem)
                bindCommentCount(hasCommentPermission, timelineItem)

                // The locked label appears exactly for the restricted-with-rights case.
                itemView.findViewById<TextView>(R.id.lockedItem)
                    .apply { visibility = if (hasPermission) View.VISIBLE else View.GONE }

                // Subscribing is offered when the item is not locked and the base class's
                // timelinePermissions enables subscriptions; the like and comment flags do not
                // affect it.
                itemView.findViewById<ImageView>(R.id.subscribeButton).apply {
                    visibility =
                        if (!hasPermission && timelinePermissions.enableSubscriptions) View.VISIBLE else View.GONE
                }


                // Hides the whole social row when none of the three flags would show anything in
                // it.
                itemView.findViewById<ConstraintLayout>(R.id.socialComponentsContainer).apply {
                    visibility =
                        if (hasLikePermission || hasCommentPermission || hasPermission) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }


        } else if (kind == 1) {
            item = listItem
            // All three listeners below carry listItem and differ only in action: 0 for the row, 1
            // for the social container and 2 for mark-as-read. Only the first two are debounced.
            setDebouncedClickListener(itemView, TimelineActionClickListener(listItem, this, 0))

            val socialComponentsContainer =
                itemView.findViewById<ConstraintLayout>(R.id.socialComponentsContainer)
            setDebouncedClickListener(
                socialComponentsContainer,
                TimelineActionClickListener(listItem, this, 1)
            )

            itemView.findViewById<TextView>(R.id.markAsReadTextView).setOnClickListener(
                TimelineActionClickListener(listItem, this, 2)
            )

            // Taps on the shared-content block go to a ViewClickHandler built on this holder.
            itemView.findViewById<ConstraintLayout>(R.id.timelineSharedContent)
                .setOnClickListener(
                    ViewClickHandler(this)
                )


            val timelineDataResponse = listItem?.timelineItem
            // Unlike the event branch, this one reads the timeline item from listItem directly,
            // which is the same object just stored in item.
            timelineDataResponse?.let { timelineItem ->
                val timelineHeaderView =
                    itemView.findViewById<TimelineHeaderView>(R.id.timelineHeaderPage)
                timelineHeaderView.bind(
                    timelineItem,
                    callback = moreOptionsCallback,
                    onClickTimelineItemAuthor2
                )

                //bind content
                val textView = itemView.findViewById<TextView>(R.id.timelineItemShareText)
                textView.let {
                    val messageText =
                        timelineItem.relevantShareResponse?.data?.message?.let { it1 -> markwon.toMarkdown( it1 ) }
                    it.text = messageText
                    linkifyText(
                        it,
                        listItem?.mentions,
                        linkMessageClickedHandler,
                        itemView
                    )

                    it.setLinkTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.action_color
                        )
                    )


                    // Same rule as the event layout: the raw message decides, so a null or ""
                    // message hides the text.
                    it.visibility = if (timelineItem.relevantShareResponse?.data?.message.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }


                //check apply sticky
                val sticky  =  itemView.findViewById<View>(R.id.stickyHeaderPage)
                // Uses the same unread-and-future-expiry rule as the event banner, but on the page
                // layout's own sticky view.
                sticky.visibility =
                    if (timelineItem.relevantShareResponse?.unread == true &&
                        ( timelineItem.relevantShareResponse?.stickyExpiry?:0L) > Date().time) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // bind the shared page or workspace
                val page = timelineItem.data?.page ?: timelineItem.data?.workspace
                if (page != null) {
                    itemView.findViewById<TextView>(R.id.pageName).text = page.name

                    itemView.findViewById<TextView>(R.id.timelineItemPageWorkspaceDescription)
                        .apply {
                            // A null description becomes the text "null", but the visibility line
                            // below hides the view in that case.
                            text = page.description.toString()
                            visibility =
                                if (page.description.isNullOrEmpty()) View.GONE else View.VISIBLE
                        }

                    //put drawable at start of page section
                    itemView.findViewById<TextView>(R.id.pageType).apply {
                        // The text is cleared so only the start drawable shows. It is a globe when
                        // isPublic is exactly true and a lock otherwise, including when isPublic
                        // is null.
                        text = ""
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (page.isPublic == true) {
                                R.drawable.ic_globe_12dp
                            } else {
                                R.drawable.ic_lock_n200_12dp
                            },
                            0, 0, 0
                        )
                    }

                    itemView.findViewById<TextView>(R.id.pageSubscribersCount).apply {
                        // The count is shown as plain text, with an icon sized by the
                        // content_margin_third dimension.
                        text = page.subscriptions.toString()
                        setCompoundDrawableSized(
                            R.drawable.ic_bar_icon_colleagues,
                            R.dimen.content_margin_third,
                        )
                    }
                    // Passes the avatar URL, the initials, the colour and both the image view and
                    // the initials view to the loader.
                    imageLoader.setAvatarImage(
                        page.imageUrls?.avatar,
                        page.displayNameInitials,
                        page.color,
                        itemView.findViewById<ImageView>(R.id.pageAvatarImage),
                        itemView.findViewById<TextView>(R.id.pageAvatarReplacementInitial)
                    )
                }

                // These permission rules match the event layout exactly, including the
                // restricted-item logic.
                val timelinePermission = timelineItem.permissions
                val hasLikePermission =
                    timelinePermission?.like == true && timelineItem.restricted != true && sharedPrefsStorage.hasLikePermission()

                val hasCommentPermission =
                    timelinePermission?.comment == true && timelineItem.restricted != true

                val hasPermission = timelineItem.restricted == true &&
                        (sharedPrefsStorage.hasLikePermission() || sharedPrefsStorage.hasCreateCommentPermission())

                bindLikeAndSubscription(hasLikePermission, listItem)
                bindCommentCount(hasCommentPermission, timelineItem)

                itemView.findViewById<TextView>(R.id.lockedItem)
                    .apply { visibility = if (hasPermission) View.VISIBLE else View.GONE }

                itemView.findViewById<ImageView>(R.id.subscribeButton).apply {
                    visibility =
                        if (!hasPermission && timelinePermissions.enableSubscriptions) View.VISIBLE else View.GONE
                }

                itemView.findViewById<ConstraintLayout>(R.id.socialComponentsContainer).apply {
                    visibility =
                        if (hasLikePermission || hasCommentPermission || hasPermission) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
        } else {
            // This branch sets no listener on itemView itself. Taps are wired only on mark-as-read
            // and, below, on the article content area.
            item = listItem
            itemView.findViewById<TextView>(R.id.markAsReadTextView).setOnClickListener(
                ActionClickListener2(listItem, this, null)
            )

            // Skipped when item holds no timeline item, as in the other two branches.
            item?.timelineItem?.let { timelineItem ->
                val timelineHeaderView =
                    itemView.findViewById<TimelineHeaderView>(R.id.timelineHeaderWiki).apply {
                        bind(
                            timelineItem,
                            callback = moreOptionsCallback,
                            onClickTimelineItemAuthor2
                        )
                    }


                //bind content
                val textView = itemView.findViewById<TextView>(R.id.timelineItemShareTextWiki)
                textView.let {
                    val messageText = timelineItem.relevantShareResponse?.data?.message?.let { it1 ->
                        markwon.toMarkdown(
                            it1
                        )
                    }

                    it.text = messageText
                    linkifyText(
                        it,
                        listItem?.mentions,
                        linkMessageClickedHandler,
                        itemView
                    )
                    it.setLinkTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.action_color
                        )
                    )



                    // As in the other layouts, the raw message rather than the markdown result
                    // decides whether the text is shown.
                    it.visibility = if (timelineItem.relevantShareResponse?.data?.message.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }



                //check apply sticky
                val sticky  =  itemView.findViewById<View>(R.id.stickyHeaderWiki)
                // Uses the same sticky rule as the other layouts, on the article layout's own
                // banner.
                sticky.visibility =
                    if (timelineItem.relevantShareResponse?.unread == true &&
                        ( timelineItem.relevantShareResponse?.stickyExpiry?:0L) > Date().time) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                itemView.findViewById<View>(R.id.timelineItemShareContentWiki).apply {
                    // The label is needed because inside apply, this refers to the View;
                    // ViewClickHandler must get the holder.
                    setOnClickListener(ViewClickHandler(this@TimelineSharedViewHolder, null))
                }

                // bind article details
                val data = timelineItem.data

                // Joins the sender's and the app's display names with a bullet, using the
                // default-locale format.
                itemView.findViewById<TextView>(R.id.newsItemSenderName).text =
                    String.format(
                        "%s • %s",
                        data?.article?.sender?.displayName,
                        data?.article?.app?.displayName
                    )

                itemView.findViewById<TextView>(R.id.newsItemTitle).text =
                    data?.article?.title

                // The article's time and teaser are always hidden in this layout.
                itemView.findViewById<TextView>(R.id.newsItemTime).apply {
                    visibility = View.GONE
                }

                itemView.findViewById<TextView>(R.id.newsItemTeaser).apply {
                    visibility = View.GONE
                }

                // The sender's avatar goes into the same pageAvatarImage and
                // pageAvatarReplacementInitial IDs the page layout uses, so the article layout
                // must define both.
                imageLoader.setAvatarImage(
                    data?.article?.sender?.imageUrls?.avatar,
                    data?.article?.sender?.displayNameInitials,
                    data?.article?.sender?.color,
                    itemView.findViewById<ImageView>(R.id.pageAvatarImage),
                    itemView.findViewById<TextView>(R.id.pageAvatarReplacementInitial)
                )

                // Articles ignore the restricted flag. Liking needs the item's and the session's
                // like rights, and commenting needs only the item's comment permission.
                val permissions = timelineItem.permissions
                val hasLikePermission =
                    permissions?.like == true && sharedPrefsStorage.hasLikePermission()

                val hasCommentPermission = permissions?.comment == true

                bindLikeAndSubscription(hasLikePermission, listItem)
                bindCommentCount(hasCommentPermission, timelineItem)

                // The locked label is always hidden, and the subscribe button's visibility is
                // never set in this layout.
                itemView.findViewById<TextView>(R.id.lockedItem).apply { visibility = View.GONE }

                // Shown when liking or commenting is allowed; there is no locked case to consider
                // here.
                itemView.findViewById<ConstraintLayout>(R.id.socialComponentsContainer).apply {
                    visibility =
                        if (hasLikePermission || hasCommentPermission == true) View.VISIBLE else View.GONE
                }
            }
        }


    }


}
