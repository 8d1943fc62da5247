/*
 * Shows paged search results as two kinds of row, communities and pages, both built from one
 * layout. getItemViewType picks the kind from the class of the wrapped item, and
 * onCreateViewHolder creates the matching holder. Each holder keeps the item it was last bound to.
 * Its click listener, set once in init, then reports the current row to communityActionListener or
 * pageSelectionListener.
 */
package com.quaranix.messenger.android.feature.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.communities.CommunityActionListener2
import app.evtaria.PageSelectionListener
import app.image.AvatarImageLoader
import app.paging.TypeReference
import app.search.SearchCallbacks
import app.search.SearchableItem
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * Paged community or page search results; a tap on a row goes to the matching listener.
 */
class SearchAdapter(
    private val pageSelectionListener: PageSelectionListener,
    private val imageLoader: AvatarImageLoader,
    private val communityActionListener: CommunityActionListener2,
    private val searchCallbacks: SearchCallbacks
) : PagedListAdapter<SearchableItem, RecyclerView.ViewHolder>(TypeReference<SearchableItem>()) {

    /**
     * A placeholder row, whose item is null, and any item that is not a Page both get the
     * community type.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position)?.item is Page) VIEW_TYPE_PAGE else VIEW_TYPE_COMMUNITY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_search_result, parent, false)
        // The view type alone decides the holder class; both holders inflate
        // adapter_item_search_result.
        return if (viewType == VIEW_TYPE_PAGE) PageViewHolder(view) else CommunityViewHolder(view)
    }

    /**
     * The casts are nullable, so placeholders bind null: the name is cleared and the avatar gets
     * empty initials and an empty colour.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)?.item
        when (holder) {
            is CommunityViewHolder -> holder.bind(item as Community?)
            is PageViewHolder -> holder.bind(item as Page?)
        }
    }

    inner class CommunityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var community: Community? = null

        init {
            // Reads the field at tap time, so a recycled holder reports the row it now shows;
            // before binding, or on a placeholder, the tap does nothing.
            view.setOnClickListener { community?.let { communityActionListener.onCommunityAction(it) } }
        }

        fun bind(item: Community?) {
            community = item
            itemView.requireViewById<TextView>(R.id.searchResultName).text = item?.displayName
            // Passes the avatar URL, initials and colour, with empty strings where the item or a
            // value is missing.
            imageLoader.setAvatarImage(
                item?.imageUrls?.avatar,
                item?.displayNameInitials ?: "",
                item?.color ?: "",
                itemView.requireViewById<ImageView>(R.id.searchResultAvatar),
                itemView.requireViewById<TextView>(R.id.searchResultInitials)
            )
        }
    }

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var page: Page? = null

        init {
            view.setOnClickListener { page?.let { pageSelectionListener.onPageSelected(it) } }
        }

        fun bind(item: Page?) {
            page = item
            itemView.requireViewById<TextView>(R.id.searchResultName).text = item?.displayName
            imageLoader.setAvatarImage(
                item?.imageUrls?.avatar,
                item?.displayNameInitials ?: "",
                item?.color ?: "",
                itemView.requireViewById<ImageView>(R.id.searchResultAvatar),
                itemView.requireViewById<TextView>(R.id.searchResultInitials)
            )
        }
    }

    companion object {
        /**
         * These are the values getItemViewType returns and onCreateViewHolder compares.
         */
        const val VIEW_TYPE_COMMUNITY = 0
        const val VIEW_TYPE_PAGE = 1
    }
}
