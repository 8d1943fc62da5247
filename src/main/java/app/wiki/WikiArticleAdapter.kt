/*
 * Binds paged WikiArticle items into list rows, showing each article's title and, when it has
 * child articles, a translated count of them. Rows are matched by article id, so an updated
 * article with the same id is redrawn in place. A tap on a row goes to a ContactClickListener
 * built from the holder, which carries the onClickWiki target given to the adapter.
 */
package app.wiki

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter as PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WikiArticleItemBinding
import app.lifecycle.findLifecycleOwner as getLifecycleOwner
import app.observer.ContactClickListener
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

class WikiArticleAdapter(
    private val onClickWiki: WikiAppBaseFragment,
    private val translationsRepository: TranslationsProvider,
) : PagingDataAdapter<WikiArticle, WikiArticleAdapter.WikiArticleViewHolder>(DIFF_CALLBACK) {

    class WikiArticleViewHolder(
        val binding: WikiArticleItemBinding,
        val onClickWiki: WikiAppBaseFragment,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    override fun onBindViewHolder(holder: WikiArticleViewHolder, position: Int) {
        val wikiArticle = getItem(position)
        // Items can be null while their page is not loaded yet; such rows are left unbound and get
        // no click listener.
        if (wikiArticle != null) {
            holder.binding.run {
                subtitleView.text = wikiArticle.title
                val subArticles = wikiArticle.wikiArticles?.toInt()
                if (subArticles != null) {
                    // For a count of 3 the title view is shown with the translated sub-article
                    // text; for 0 it is hidden.
                    if (subArticles > 0) {
                        titleView.visibility = View.VISIBLE
                        setTitle(translationsRepository.getLiveString(
                            R.string.wiki_sub_articles_count,
                            subArticles))
                    } else {
                        titleView.visibility = View.GONE
                    }
                }
                root.setOnClickListener(ContactClickListener(holder, wikiArticle))
                // Applies the bindings now rather than on the next frame, so a recycled row shows
                // this article's values when it is drawn.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WikiArticleViewHolder {
        val layoutBinding =
            WikiArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Data binding needs a lifecycle owner to observe live values set on the binding.
        layoutBinding.lifecycleOwner = parent.getLifecycleOwner()
        return WikiArticleViewHolder(layoutBinding, onClickWiki)
    }

    companion object {
        private val DIFF_CALLBACK = WikiArticleDiffCallback()
    }

    class WikiArticleDiffCallback : DiffUtil.ItemCallback<WikiArticle>() {
        override fun areItemsTheSame(oldItem: WikiArticle, newItem: WikiArticle): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: WikiArticle, newItem: WikiArticle): Boolean {
            return oldItem == newItem
        }
    }
}
