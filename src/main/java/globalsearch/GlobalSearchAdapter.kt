/*
 * Shows paged global search results as a list of rows, with a layout chosen for each kind of
 * result. getItemViewType maps each SearchResult subtype to a layout resource id.
 * onCreateViewHolder inflates that layout's binding and wires its click listener once.
 * onBindViewHolder then hands the item to the holder's bind. Clicks on footer rows reach
 * onClickShowAll, while the other clickable rows pass the adapter and holder to a
 * ContactClickListener. Item identity and content are both decided by equality of SearchResult
 * values.
 */
package globalsearch

import androidx.paging.PagedListAdapter as ItemDiffAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterItemGlobalSearchFooterBinding
import app.databinding.GlobalSearchArticleBinding
import app.databinding.GlobalSearchFileItemBinding
import app.databinding.GlobalSearchHeaderBinding
import app.databinding.GlobalSearchSenderBinding
import app.databinding.GlobalSearchTimelinePostBinding
import app.image.AvatarImageLoader
import app.moreoptions.ui.MoreOptionViewHolder
import app.moreoptions.ui.RecipientViewHolder
import app.moreoptions.ui.TimeTrackingViewHolder
import app.moreoptions.ui.UiModelViewHolder
import app.observer.ContactClickListener
import app.repository2.TranslationsProvider
import app.search.model.SearchResult
import app.ui3.setDebouncedClickListener
import com.quaranix.esa.engage.android.R
import layouts.itemLayoutParams

/**
 * The two listeners are public so that listeners built with this adapter can reach them, as
 * FooterClickListener does with onClickShowAll.
 */
class GlobalSearchAdapter(
        val translationsRepository: TranslationsProvider,
        val imageLoader: AvatarImageLoader,
        val onClickShowAll: ShowAllListener,
        val onClickSearchResult: ResultClickListener
        ) : ItemDiffAdapter<SearchResult, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        /**
         * The layout resource id doubles as the view type, so onCreateViewHolder can switch on the
         * same constants. Blog and wiki articles share one layout. Anything else gets the header
         * type, including a null placeholder that a paged list can return for a position not yet
         * loaded.
         */
        override fun getItemViewType(position: Int): Int {
                val searchResult = getItem(position)
                return when {
                        searchResult is SearchResult.Header -> R.layout.adapter_item_global_search_header
                        searchResult is SearchResult.Footer -> R.layout.adapter_item_global_search_footer
                        searchResult is SearchResult.SearchSenderEntity -> R.layout.adapter_item_global_search_sender
                        searchResult is SearchResult.SearchBlogArticleEntity || searchResult is SearchResult.SearchWikiArticleEntity -> R.layout.adapter_item_global_search_article
                        searchResult is SearchResult.SearchFileEntity -> R.layout.adapter_item_global_search_file
                        searchResult is SearchResult.SearchTimelinePostEntity -> R.layout.adapter_item_global_search_timeline_post
                        else -> R.layout.adapter_item_global_search_header
                }
        }

        /**
         * Null placeholder items are left unbound. A holder that is not a UiModelViewHolder is
         * never given its item here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val entity = getItem(position)
                if (entity != null && holder is UiModelViewHolder) {
                        holder.bind(entity)
                }
        }

        /**
         * Each branch inflates without attaching to the parent, because RecyclerView adds the row
         * itself. Listeners are set here once per holder rather than in onBindViewHolder, so
         * rebinding a recycled holder does not stack them.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return when (viewType) {
                        R.layout.adapter_item_global_search_header -> {
                                val binding = GlobalSearchHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                                // Header and footer rows get the list's lifecycle owner, so their
                                // LiveData texts are observed.
                                binding.setItemLayoutParams(parent.itemLayoutParams())
                                // Header rows get no click listener, and they use the translations
                                // provider rather than the image loader.
                                MoreOptionViewHolder(binding, translationsRepository)
                        }
                        R.layout.adapter_item_global_search_sender -> {
                                val binding = GlobalSearchSenderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                                // The sender row loads through the image loader, and its root
                                // passes the adapter and this holder to a ContactClickListener.
                                val holder = MoreOptionViewHolder(binding, imageLoader)
                                binding.root.setDebouncedClickListener(
                                        ContactClickListener(
                                                this,
                                                holder
                                        )
                                )
                                holder
                        }
                        R.layout.adapter_item_global_search_footer -> {
                                val binding = AdapterItemGlobalSearchFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                                // Only header and footer rows take item layout params from the
                                // parent.
                                binding.setItemLayoutParams(parent.itemLayoutParams())
                                val holder = MoreOptionViewHolder(binding, translationsRepository)
                                binding.root.setDebouncedClickListener(
                                        FooterClickListener(
                                                this,
                                                holder
                                        )
                                )
                                holder
                        }
                        R.layout.adapter_item_global_search_article -> {
                                val binding = GlobalSearchArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                                // Article rows, whether blog or wiki, use a TimeTrackingViewHolder
                                // built from the binding alone.
                                val timeTrackingViewHolder = TimeTrackingViewHolder(binding)
                                timeTrackingViewHolder.binding.root.setDebouncedClickListener(
                                        ContactClickListener(
                                                this,
                                                timeTrackingViewHolder
                                        )
                                )
                                timeTrackingViewHolder
                        }
                        R.layout.adapter_item_global_search_file -> {
                                val binding = GlobalSearchFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                                val holder = MoreOptionViewHolder(
                                        binding,
                                        imageLoader
                                )
                                (holder.binding as GlobalSearchFileItemBinding).root.setDebouncedClickListener(
                                        ContactClickListener(
                                                this,
                                                holder,
                                                null
                                        )
                                )
                                holder
                        }
                        R.layout.adapter_item_global_search_timeline_post -> {
                                val binding = GlobalSearchTimelinePostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                                // Timeline posts use a RecipientViewHolder with the image loader.
                                val holder = RecipientViewHolder(binding, imageLoader)
                                (holder.binding).root.setDebouncedClickListener(
                                        ContactClickListener(
                                                this,
                                                holder
                                        )
                                )
                                holder
                        }
                        else -> {
                                // Any other view type is built as a footer row with the same
                                // show-all listener.
                                val binding = AdapterItemGlobalSearchFooterBinding.inflate(
                                        LayoutInflater.from(parent.context),
                                        parent,
                                        false
                                )
                                val holder = MoreOptionViewHolder(binding, translationsRepository)
                                (holder.binding as AdapterItemGlobalSearchFooterBinding).root.setDebouncedClickListener(
                                        FooterClickListener(
                                                this,
                                                holder
                                        )
                                )
                                holder
                        }
                }
        }

        companion object {
                /**
                 * Both checks use equals, so a result whose data changes is treated as a different
                 * item. DiffUtil then reports a removal and an insertion, and areContentsTheSame
                 * only runs for equal items, where it returns true.
                 */
                val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchResult>() {
                        override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult) = oldItem == newItem

                        override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult)
                                = oldItem == newItem
                }
        }
}
