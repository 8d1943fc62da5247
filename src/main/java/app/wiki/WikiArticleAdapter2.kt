/*
 * A paged RecyclerView adapter that shows one article title per row and reports taps to the
 * WikiAppBaseFragment it is given. Each view holder keeps that listener. DIFF_CALLBACK lets the
 * paged list tell which rows are still the same article and which need rebinding.
 */
package app.wiki

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubWikiArticleBinding
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import androidx.paging.PagedListAdapter as PagedItemAdapter
import app.ui3.setDebouncedClickListener

class WikiArticleAdapter2(
    val onClickWiki: WikiAppBaseFragment
) : PagedItemAdapter<WikiArticle, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = holder as WikiArticleViewHolder
        // getItem yields null for a position that is not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let { wikiArticle ->
            b.binding.root.setDebouncedClickListener {
                b.onClickWiki.onWikiClick(wikiArticle)
            }
            b.binding.articleTitle.text = wikiArticle.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView adds the row to itself.
        val binding = SubWikiArticleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WikiArticleViewHolder(binding, onClickWiki)
    }

    class WikiArticleViewHolder(
        val binding: SubWikiArticleBinding,
        val onClickWiki: WikiAppBaseFragment
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            @JvmField
            val DEFAULT_VIEW_TYPE: Int = 0
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<WikiArticle> = object : DiffUtil.ItemCallback<WikiArticle>() {
            // Contents compare the whole items; items compare only the id.
            override fun areContentsTheSame(
                oldItem: WikiArticle, newItem: WikiArticle
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: WikiArticle, newItem: WikiArticle
            ): Boolean {
                // Matching ids mark the same row even when its title changed, so the row is
                // rebound in place; areContentsTheSame then decides whether rebinding is needed.
                return oldItem.id == newItem.id
            }
        }
    }
}
