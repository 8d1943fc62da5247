/*
 * Shows a mixed list of global search results in a RecyclerView, with one row layout per result
 * kind. getItemViewType maps each item in results to a layout resource id. onCreateViewHolder
 * switches on that same id to inflate the binding, pick a holder class and attach a debounced
 * click listener, and onBindViewHolder hands the item to the holder. The results list is public
 * and mutable, and the adapter makes no notify calls itself, so code that changes the list must
 * also notify the adapter.
 */
package globalsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import app.databinding.AdapterItemGlobalSearchFooterBinding
import app.databinding.GlobalSearchArticleBinding
import app.databinding.GlobalSearchFileItemBinding
import app.databinding.GlobalSearchHeaderBinding
import app.databinding.GlobalSearchSenderBinding
import app.databinding.GlobalSearchTimelinePostBinding
import app.image.AvatarImageLoader
import app.observer.ContactClickListener
import app.repository2.TranslationsProvider
import app.search.model.SearchResult
import app.ui3.setDebouncedClickListener
import util.columns
import app.moreoptions.ui.MoreOptionViewHolder
import app.moreoptions.ui.RecipientViewHolder
import app.moreoptions.ui.TimeTrackingViewHolder
import app.moreoptions.ui.UiModelViewHolder

/**
 * translationsRepository goes only to header and footer holders, and imageLoader goes only to
 * sender, file and timeline post holders.
 */
class GlobalSearchAdapter2(
    val translationsRepository: TranslationsProvider,
    val imageLoader: AvatarImageLoader,
    val onClickShowAll: ShowAllListener,
    val onClickSearchResult: ResultClickListener
) : RecyclerView.Adapter<UiModelViewHolder>() {

    /**
     * Every override reads this list by position, so its order is the on-screen order; header and
     * footer rows are entries of this same list rather than rows the adapter adds.
     */
    val results: MutableList<SearchResult> = mutableListOf()

    override fun getItemCount(): Int = results.size

    /**
     * Layout ids double as view types, so onCreateViewHolder can switch on them directly. Blog and
     * wiki articles share the article layout, and any other result type yields 0, which falls to
     * the else branch there and is inflated with the footer layout.
     */
    override fun getItemViewType(position: Int): Int = when (results[position]) {
        is SearchResult.Header -> R.layout.adapter_item_global_search_header
        is SearchResult.Footer -> R.layout.adapter_item_global_search_footer
        is SearchResult.SearchSenderEntity -> R.layout.adapter_item_global_search_sender
        is SearchResult.SearchBlogArticleEntity,
        is SearchResult.SearchWikiArticleEntity -> R.layout.adapter_item_global_search_article
        is SearchResult.SearchFileEntity -> R.layout.adapter_item_global_search_file
        is SearchResult.SearchTimelinePostEntity -> R.layout.adapter_item_global_search_timeline_post
        else -> 0
    }

    /**
     * Binding is left entirely to the holder, which receives the raw SearchResult; the holder
     * class chosen in onCreateViewHolder must accept the subtype that getItemViewType paired with
     * that layout.
     */
    override fun onBindViewHolder(holder: UiModelViewHolder, position: Int) {
        holder.bind(results[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : UiModelViewHolder = when (viewType) {
        // Listeners are attached once, when a holder is created, not on each bind, so a recycled
        // holder keeps its listener; each listener is given the adapter and the holder instead of
        // a fixed item.
        R.layout.adapter_item_global_search_sender -> {
            val binding = GlobalSearchSenderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MoreOptionViewHolder(binding, imageLoader).apply {
                binding.root.setDebouncedClickListener(
                    ContactClickListener(
                        this@GlobalSearchAdapter2,
                        this
                    )
                )
            }
        }
        // File rows use the same holder class as senders, but their listener is built with an
        // extra null third argument.
        R.layout.adapter_item_global_search_file -> {
            val binding = GlobalSearchFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MoreOptionViewHolder(binding, imageLoader).apply {
                binding.root.setDebouncedClickListener(
                    ContactClickListener(
                        this@GlobalSearchAdapter2,
                        this,
                        null
                    )
                )
            }
        }
        // Article rows use a holder built from the binding alone, with no image loader.
        R.layout.adapter_item_global_search_article -> {
            val binding = GlobalSearchArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TimeTrackingViewHolder(binding).apply {
                binding.root.setDebouncedClickListener(
                    ContactClickListener(
                        this@GlobalSearchAdapter2,
                        this
                    )
                )
            }
        }
        // Headers get no click listener, and their spacing is set from the parent's columns value
        // when the holder is created.
        R.layout.adapter_item_global_search_header -> {
            val binding = GlobalSearchHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Header and footer get the list's lifecycle owner, so their LiveData texts are
            // observed.
            binding.spacing = parent.columns
            MoreOptionViewHolder(binding, translationsRepository)
        }
        // Footer rows, like the fallback branch, use ClickListener rather than
        // ContactClickListener.
        R.layout.adapter_item_global_search_footer -> {
            val binding = AdapterItemGlobalSearchFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.spacing = parent.columns
            MoreOptionViewHolder(binding, translationsRepository).apply {
                binding.root.setDebouncedClickListener(
                    ClickListener(
                        this@GlobalSearchAdapter2,
                        this
                    )
                )
            }
        }
        // Timeline posts use RecipientViewHolder together with the image loader.
        R.layout.adapter_item_global_search_timeline_post -> {
            val binding = GlobalSearchTimelinePostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RecipientViewHolder(binding, imageLoader).apply {
                binding.root.setDebouncedClickListener(
                    ContactClickListener(
                        this@GlobalSearchAdapter2,
                        this
                    )
                )
            }
        }
        else -> {
            // Reached for view type 0, meaning any result kind not listed in getItemViewType; it
            // reuses the footer layout but sets no spacing.
            val binding = AdapterItemGlobalSearchFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MoreOptionViewHolder(binding, translationsRepository).apply {
                binding.root.setDebouncedClickListener(
                    ClickListener(
                        this,
                        this@GlobalSearchAdapter2
                    )
                )
            }
        }
    }
}
