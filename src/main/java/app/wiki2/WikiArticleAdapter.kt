/*
 * Shows wiki article widgets in a RecyclerView, one row per entry with title, sender and relative
 * update time. Tapping a row opens the article and tapping the sender opens their profile, both
 * through the navigator each view holder carries.
 */
package app.wiki2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.formatRelativeTime
import app.databinding.LatestWikiArticlesItemBinding
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget

class WikiArticleAdapter(
    private val navigator: AppNavigator,
    private val translationsRepository: TranslationsProvider
) : RecyclerView.Adapter<WikiArticleAdapter.WikiArticleViewHolder>() {

    /**
     * Callers fill this list directly and the adapter is not told by itself, so each change must
     * be followed by a notify call.
     */
    val wikiArticles = mutableListOf<WikiArticleWidget>()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = wikiArticles.size

    /**
     * With stable ids on, the id comes from the article id's hash, so equal article ids give equal
     * item ids.
     */
    override fun getItemId(position: Int): Long = wikiArticles[position].articleId.hashCode().toLong()

    override fun onBindViewHolder(holder: WikiArticleViewHolder, position: Int) {
        val data = wikiArticles[position]
        with(holder.binding) {
            latestWikiArticleTitle.text = data.title
            root.setOnClickListener {
                // Missing target params fall back to empty strings rather than null.
                holder.navigator.openWikiArticle(data.articleId, data.articleTarget?.params?.appId ?: "", data.articleTarget?.params?.senderId ?: "")
            }
            latestWikiArticleSender.apply {
                text = data.senderName
                setOnClickListener {
                    holder.navigator.openUserProfile(data.senderTarget?.params?.id ?: "")
                }
            }
            // A null update time sets the text to null, which clears a date left over from the
            // item this recycled view showed before.
            latestWikiArticlePublishedDate.text = data.updated?.let {
                formatRelativeTime(it, root.resources)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WikiArticleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LatestWikiArticlesItemBinding.inflate(inflater, parent, false)
        return WikiArticleViewHolder(
            binding = binding,
            navigator = navigator,
            translationRepository = translationsRepository
        )
    }

    class WikiArticleViewHolder(
        val binding: LatestWikiArticlesItemBinding,
        val navigator: AppNavigator,
        val translationRepository: TranslationsProvider
    ) : RecyclerView.ViewHolder(binding.root)
}
