/*
 * Shows a paged list of PageItem entries in a RecyclerView, inflating one data-bound row per item
 * and giving each PageViewHolder the image loader, action listener and translations it needs.
 * Items are compared through DIFF_CALLBACK and have stable ids. Each new holder is registered
 * through bindClickOnResume together with a PageAdapterNotifier that wraps the holder and this
 * adapter.
 */
package com.quaranix.messenger.android.feature.evtaria

import app.paging.BaseViewHolder
import app.paging.TypeReference
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.util.BasePagedListAdapter
import app.repository2.TranslationsProvider
import app.databinding.PageItemBinding
import app.image.AvatarImageLoader
import app.evtaria.PageActionListener
import app.evtaria.PageAdapterNotifier
import app.evtaria.PageItem
import app.evtaria.PageSelectionListener
import app.evtaria.PageViewHolder

class PageAdapter(
    lifecycleOwner: LifecycleOwner,
    val pageItemClickedHandler: PageSelectionListener,
    private val imageLoader: AvatarImageLoader,
    private val onActionClickPage: PageActionListener,
    private val translationsRepository: TranslationsProvider
) : BasePagedListAdapter<PageItem, BaseViewHolder<*, PageItem?>>(DIFF_CALLBACK, lifecycleOwner) {

    companion object {
        private val DIFF_CALLBACK = object : TypeReference<PageItem>() {}
    }

    init {
        // Stable ids let RecyclerView keep rows and animations tied to the same page across
        // updates, so getItemId must return the same value for the same page.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // A null placeholder item, or one with no page or page id, yields 0L; otherwise the id's
        // hashCode is widened to Long.
        return getItem(position)?.page?.pageId?.hashCode()?.toLong() ?: 0L
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, PageItem?>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, PageItem?> {
        val binding =
            PageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter's lifecycle owner lets LiveData expressions in the row layout update while
        // that owner is active.
        binding.lifecycleOwner = lifecycleOwner
        val holder =
            PageViewHolder(
                binding,
                imageLoader,
                onActionClickPage,
                translationsRepository = translationsRepository
            )
        bindClickOnResume(holder, PageAdapterNotifier(holder, this))
        return holder
    }
}
