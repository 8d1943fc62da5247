/*
 * Shows paged news items in a list. Each row inflates the news layout and gets a
 * NewsItemViewHolder built with the image loader and the current user id. Two click targets, the
 * whole row and the sender area, both go through NewsItemClickListener with the holder, this
 * adapter and an index, 0 for the row and 1 for the sender, and clickHandler is exposed for them
 * to reach.
 */
package com.quaranix.messenger.android.feature.home.news

import app.paging.BaseViewHolder
import app.paging.TypeReference
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.util.BasePagedListAdapter
import app.feed.NewsItemClickListener as NewsItemClickAction
import app.feed.NewsItemClickListener
import app.feed.NewsItemListener
import app.feed.NewsItemViewHolder
import app.image.AvatarImageLoader
import app.chat.storage.NewsItem
import app.chat.storage.SessionPreferences
import app.ui3.setDebouncedClickListener

class NewsAdapter(
    lifecycleOwner: LifecycleOwner,
    @JvmField val clickHandler: NewsItemListener,
    private val imageLoader: AvatarImageLoader,
    private val sharedPrefsStorage: SessionPreferences
) :
    BasePagedListAdapter<NewsItem, BaseViewHolder<View, NewsItem?>>(itemType, lifecycleOwner) {

    init {
        setHasStableIds(false)
    }

    override fun getItemId(position: Int): Long {
        // A missing item or id gives null.hashCode(), which Kotlin defines as 0, so such rows all
        // get id 0.
        return getItem(position)?.news?.id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<View, NewsItem?>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<View, NewsItem?> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_news, parent, false)
        val holder = NewsItemViewHolder(view, imageLoader, sharedPrefsStorage.userId)
        view.setOnClickListener(NewsItemClickAction(holder, this, 0))

        view.findViewById<ConstraintLayout>(R.id.newsSenderLayout)
            .setDebouncedClickListener(NewsItemClickAction(holder, this, 1))

        return holder
    }

    companion object {
        /**
         * Passed to the base paged adapter as the item type.
         */
        val itemType = object : TypeReference<NewsItem>() {}
    }
}
