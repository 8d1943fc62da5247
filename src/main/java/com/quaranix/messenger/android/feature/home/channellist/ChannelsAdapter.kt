/*
 * Adapts a paged list of ChannelItem rows for a RecyclerView. Positions the pager has not loaded
 * yet (null items) become placeholder rows of view type -1 that ignore clicks, while loaded rows
 * are type 1 and forward clicks to the channel click handler. Row ids are hashes of the channel
 * ids, so the stable ids still match rows across paging updates. The search query, renderers and
 * image loader go to each ChannelViewHolder when it is created, and filterChannelIds intersects a
 * caller's id set with the loaded items.
 */
package com.quaranix.messenger.android.feature.home.channellist

import app.paging.TypeReference as ItemDiffCallback
import app.paging.BaseViewHolder as ItemViewHolder
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import channellist.ChannelClickListener as ChannelClickHandler
import channellist.ChannelsViewHolder as ChannelViewHolder
import com.quaranix.esa.engage.android.R
import app.databinding.ChannelItemBinding as ItemChannelBinding
import com.quaranix.messenger.android.util.BasePagedListAdapter
import date.format.DateTimeRenderer as DayRenderer
import app.image.AvatarImageLoader as ImageLoader
import io.noties.markwon.Markwon as MarkdownRenderer
import app.messaging.MessagePreviewRenderer as MessageRenderer
import app.model.ChannelItem
import androidx.databinding.ObservableArrayList as ObservableCollection
import androidx.recyclerview.selection.SelectionTracker

open class ChannelsAdapter(
    private val channelClickHandler: ChannelClickHandler,
    lifecycleOwner: LifecycleOwner,
    val imageLoader: ImageLoader,
    private val dayRenderer: DayRenderer,
    private val messageRenderer: MessageRenderer,
    private val markwon: MarkdownRenderer
) : BasePagedListAdapter<ChannelItem, ItemViewHolder<out View, in ChannelItem>>(DIFF_CALLBACK, lifecycleOwner) {

    /**
     * Read only in onCreateViewHolder, so each holder keeps whatever value was set when it was
     * created; holders built before this is assigned keep null.
     */
    var searchQuery: SelectionTracker<String>? = null

    companion object {
        val DIFF_CALLBACK = object : ItemDiffCallback<ChannelItem>() {}
    }

    init {
        // Stable ids let RecyclerView match rows across data changes; getItemId supplies them.
        setHasStableIds(true)
    }

    /**
     * Keeps the loaded items whose id is in ids and that pass predicate, in currentList order, and
     * returns their ids. Returns null when no list is loaded yet; a null ids gives an empty list.
     * Example: with ids {a, c}, loaded items a, b, c and a predicate true for all, the result is
     * [a, c].
     */
    fun filterChannelIds(ids: ObservableCollection<String>?, predicate: (ChannelItem) -> Boolean): List<String>? {
        val channelsIdsFiltered = ids?.toList()
        val channelsAll = currentList?.filter {
            // The elvis operator binds tighter than &&, so this reads as "(in ids, or false when
            // ids is null) and predicate".
            channelsIdsFiltered?.contains(it.id) ?: false && predicate(it)
        } ?: return null
        return channelsAll.map { it.id }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<*, in ChannelItem>, position: Int) {
        // Placeholder positions have no item, so nothing is bound to them.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<View, ChannelItem> {
        val layout = ItemChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Selected rows get the action color at alpha 25 out of 255, about ten percent opacity,
        // and all other rows get plain white; the first matching state set wins.
        layout.root.backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
            intArrayOf(
                ColorUtils.setAlphaComponent(ContextCompat.getColor(parent.context, R.color.action_color), 25),
                ContextCompat.getColor(parent.context, R.color.background_white)
            )
        )

        val holder = ChannelViewHolder(layout, imageLoader, dayRenderer, messageRenderer, markwon, searchQuery)

        // only loaded items (view type 1) react to clicks; placeholders do not
        when (viewType) {
            1 -> bindClickOnResume(holder) {
                holder.currentItem?.let { channelClickHandler.onChannelClick(it) }
            }
        }
        return holder
    }

    /**
     * Hashes the string id into a Long; every placeholder position reports 0.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id?.hashCode()?.toLong() ?: 0

    /** The signed-in user, told by the list screen once it is loaded. */
    var user: app.model.Contact? = null

    fun setCurrentUser(user: app.model.Contact) {
        this.user = user
    }

    /** Rebinds the rows on return to the list, so dates and states shown are current. */
    fun listObserver() {
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            // -1 marks a placeholder for an item the pager has not loaded.
            null -> -1
            else -> 1
        }
    }

}
