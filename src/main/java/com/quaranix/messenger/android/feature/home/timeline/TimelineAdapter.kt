/*
 * Paged timeline with an optional composer row at position 0. composerCount is 1 when
 * timelinePermissions allows creating items, and every later adapter position maps to differ
 * position minus composerCount. AsyncPagedListDiffer compares pages with DIFF_CALLBACK and reports
 * changes through a ListUpdateCallback that adds composerCount to each position.
 * onCreateViewHolder builds the composer or an item holder with the screen's callbacks, and
 * onBindViewHolder binds them. Taps on items land in itemClickEvent. Items arrive only through
 * submitList.
 */
package com.quaranix.messenger.android.feature.home.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.timeline2.PreviewsAdapter
import app.chat.storage.SessionPreferences
import app.chat.storage.TimelineListItem
import app.databinding.TimelineCreateItemBinding
import app.databinding.TimelineItemBinding
import app.feature.password.StringResultListener
import app.feature.photo.PhotoShareListener
import app.image.AvatarImageLoader
import app.layout.ImageGridLayout
import app.model.Contact
import app.repository2.TranslationsProvider
import app.timeline.ItemCallback
import app.timeline.ItemSubscriptionCallback
import app.timeline.ReportCallback
import app.timeline.ShareComposerViewHolder
import app.timeline.TimelineItemListener
import app.timeline.TimelineItemObserver
import app.timeline.TimelineItemOptionsCallback
import app.timeline.TimelineItemUpdateCallback
import app.timeline.TimelineItemViewHolder3
import app.timeline.TimelineLikeCallback
import app.timeline.TimelinePermissions
import app.timeline.TimelineRefreshListener
import io.noties.markwon.Markwon
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The paged list of a timeline. When the user may post on it, the first row is the composer that
 * opens the create-post screen; every other row is one timeline item. Every callback is the
 * timeline screen, each under the role the rows use it for.
 */
class TimelineAdapter(
    private val owner: LifecycleOwner,
    private val accountImageLoader: AvatarImageLoader,
    private val avatar: LiveData<Contact?>,
    private val sessionPreferences: SessionPreferences,
    val onClickTimeItem: TimelineItemObserver,
    val onClickTimelineItem: TimelineLikeCallback,
    val onClickSubscriptionItem: TimelineItemUpdateCallback,
    val onClickReportItem: ReportCallback,
    val onClickTimelineCreateItem: ItemSubscriptionCallback,
    val onLoadNextPage: TimelineRefreshListener,
    val showMoreCallback: StringResultListener,
    val showLessCallback: TimelineItemOptionsCallback,
    val showMoreTranslatedCallback: TimelineItemListener,
    val showLessTranslatedCallback: ItemCallback,
    val imageClickCallback: PhotoShareListener,
    val layoutManager: ImageGridLayout,
    val timelinePermissions: TimelinePermissions,
    val pageStateCallback: TimelineRefreshListener,
    private val translationsProvider: TranslationsProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    companion object {
        /**
         * The composer has its own view type, so its holder is never recycled for an item row.
         */
        const val VIEW_TYPE_COMPOSER = 1
        const val VIEW_TYPE_ITEM = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimelineListItem>() {
            // Rows match by timeline item id. Contents use equals, so any field change rebinds the
            // row.
            override fun areItemsTheSame(oldItem: TimelineListItem, newItem: TimelineListItem): Boolean =
                oldItem.timelineItem.id == newItem.timelineItem.id

            override fun areContentsTheSame(oldItem: TimelineListItem, newItem: TimelineListItem): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Resolved from Koin on first access, which happens when the first item holder is created.
     */
    private val markwon: Markwon by inject()

    /**
     * The paged items; its changes reach the list behind the composer row, so their positions are
     * shifted by it.
     */
    private val differ = AsyncPagedListDiffer(object : ListUpdateCallback {
        // Example: with the composer shown, 5 items inserted at differ position 0 become adapter
        // positions 1 to 5. Position 0 is then refreshed so the composer can bind now that an item
        // exists.
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position + composerCount, count)
            // The composer row is bound once there is an item to bind it with.
            if (composerCount > 0) notifyItemChanged(0)
        }
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + composerCount, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + composerCount, toPosition + composerCount)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + composerCount, count, payload)
    }, AsyncDifferConfig.Builder(DIFF_CALLBACK).build())

    /**
     * A null list clears every item row; the composer row, if any, stays.
     */
    fun submitList(list: PagedList<TimelineListItem>?) = differ.submitList(list)

    /**
     * Returns null for a placeholder. AsyncPagedListDiffer's getItem also makes the paged list
     * load around that position.
     */
    private fun getItem(position: Int): TimelineListItem? = differ.getItem(position)

    /**
     * The timeline item a row was tapped on.
     */
    val itemClickEvent = MutableLiveData<TimelineListItem>()

    /**
     * Read again on every call. If enableCreateTimelineItem changes, positions computed before and
     * after the change differ by one.
     */
    private val composerCount: Int
        get() = if (timelinePermissions.enableCreateTimelineItem) 1 else 0

    /**
     * Example: 10 loaded items with the composer give 11 rows.
     */
    override fun getItemCount(): Int = differ.itemCount + composerCount

    override fun getItemViewType(position: Int): Int =
        if (position < composerCount) VIEW_TYPE_COMPOSER else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_COMPOSER) {
            val binding = TimelineCreateItemBinding.inflate(inflater, parent, false)
            binding.lifecycleOwner = owner
            // A tap on the composer calls onSubscriptionChanged on the create-item callback. The
            // holder's attach action calls onAttachFile, and its third action calls onRefresh on
            // showLessTranslatedCallback.
            binding.root.setOnClickListener { onClickTimelineCreateItem.onSubscriptionChanged() }
            ShareComposerViewHolder(
                binding,
                accountImageLoader,
                avatar,
                { onClickTimelineCreateItem.onAttachFile() },
                { showLessTranslatedCallback.onRefresh() },
                translationsProvider
            )
        } else {
            val binding = TimelineItemBinding.inflate(inflater, parent, false)
            binding.lifecycleOwner = owner
            // The row's link, video and file previews list in the adapter TimelineItemViewHolder3 binds them to.
            binding.content.previews.layoutManager = LinearLayoutManager(parent.context)
            binding.content.previews.adapter = PreviewsAdapter(accountImageLoader, showMoreCallback)
            val holder = TimelineItemViewHolder3(
                binding,
                accountImageLoader,
                sessionPreferences,
                onClickTimeItem,
                showMoreCallback,
                imageClickCallback,
                showMoreTranslatedCallback,
                markwon,
                onClickReportItem,
                onClickSubscriptionItem,
                showLessCallback,
                timelinePermissions,
                translationsProvider
            )
            holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The composer binds with differ item 0. It skips binding while the list is empty or item
        // 0 is a placeholder, which is why onInserted refreshes position 0.
        if (position < composerCount) {
            // The composer row shows the signed-in user and the prompt; the item is not read.
            (holder as ShareComposerViewHolder).bind(if (differ.itemCount > 0) getItem(0) ?: return else return)
            return
        }
        // A placeholder returns before binding and leaves the holder as it was.
        val item = getItem(position - composerCount) ?: return
        (holder as TimelineItemViewHolder3).bind(item)
        // The listener is set again on every bind so it captures this row's current item. A tap
        // first posts the item to itemClickEvent and then passes it to onLikeUpdated.
        holder.itemView.setOnClickListener {
            itemClickEvent.value = item
            onClickTimelineItem.onLikeUpdated(item)
        }
    }
}
