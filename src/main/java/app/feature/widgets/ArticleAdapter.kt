/*
 * Binds blog articles into RecyclerView rows. The adapter keeps its own copy of the articles,
 * replaced wholesale by setItems, and reports stable ids so each row follows its article across
 * updates. Its four display flags are fixed at construction and copied into every view holder.
 * There they decide whether the teaser image and teaser text appear and which frame margins the
 * content gets.
 */
package app.feature.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.formatDateShort
import app.databinding.LatestBlogWidgetItemBinding
import app.image.AvatarImageLoader
import app.model.LatestBlogArticle
import app.observer.ContactClickListener
import app.ui3.setFrameMargins
import com.quaranix.messenger.android.feature.AppNavigator
import java.util.Locale

class ArticleAdapter(
    private val imageLoader: AvatarImageLoader,
    private val navigator: AppNavigator,
    private val showImageResources: Boolean,
    private val showTeaserTexts: Boolean,
    private val bordered: Boolean
) : RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {

    /**
     * Changed only by setItems, which copies the given elements in.
     */
    private val items = arrayListOf<LatestBlogArticle>()

    init {
        // Set in init because RecyclerView refuses this change once the adapter has registered
        // observers.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the hash of articleId, so the same article keeps the same id after
        // setItems replaces the list.
        return items[position].articleId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.bindViewHolder(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ArticleViewHolder {
        return ArticleViewHolder(
            LatestBlogWidgetItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), imageLoader, navigator,
            showImageResources, showTeaserTexts, bordered
        )
    }

    /**
     * Synchronized on the adapter instance, and a null list clears all rows. Every call rebinds
     * all rows through notifyDataSetChanged, with no per-item diff.
     */
    @Synchronized
    fun setItems(newItems: List<LatestBlogArticle>?) {
        items.clear()
        if (newItems != null) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    class ArticleViewHolder(
        val binding: LatestBlogWidgetItemBinding,
        val imageLoader: AvatarImageLoader,
        val navigator: AppNavigator,
        val showImage: Boolean,
        val showDescription: Boolean,
        val useWideMargins: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindViewHolder(article: LatestBlogArticle) {
            binding.contentInclude.newsItemTitle.apply {
                text = article.title
                maxLines = Integer.MAX_VALUE
            }

            // A null publishDate yields an empty string, so a recycled row never keeps the
            // previous article's date.
            binding.contentInclude.newsItemTime.text = article.publishDate?.let {
                formatDateShort(it)
            } ?: ""

            binding.contentInclude.newsItemSenderName.text = article.senderName

            with(binding.contentInclude.newsItemImage) {
                // The image is shown only when showImage is set and both the wide file id and its
                // sender id are present; otherwise it is hidden and takes no space.
                if (showImage && article.teaserImageWideFileId != null && article.teaserImageWideSenderId != null) {
                    visibility = View.VISIBLE
                    imageLoader.loadPlaceholderImage(article.getTeaserImageUrl()).into(this)
                } else {
                    visibility = View.GONE
                }
            }

            // Wide margins (16 on the left and right) apply when the adapter was built with
            // bordered = true; otherwise all four margins are zero.
            if (useWideMargins) {
                binding.contentInclude.blogArticleContainerLayout.setFrameMargins(16, 0, 16, 0)
            } else {
                binding.contentInclude.blogArticleContainerLayout.setFrameMargins(0, 0, 0, 0)
            }

            if (useWideMargins) {
                binding.contentInclude.blogArticleContainerLayout.setFrameMargins(16, 0, 16, 0)
            } else {
                binding.contentInclude.blogArticleContainerLayout.setFrameMargins(0, 0, 0, 0)
            }

            // The avatar shows only the sender's first letter, upper-cased in the default locale:
            // "blog" gives "B", and an empty senderName gives an empty initial.
            imageLoader.setAvatarImage(
                null,
                article.senderName.take(1).uppercase(Locale.getDefault()),
                null,
                binding.contentInclude.pageAvatarImage,
                binding.contentInclude.pageAvatarReplacementInitial
            )

            binding.contentInclude.newsItemTeaser.apply {
                maxLines = Integer.MAX_VALUE
                // The teaser text is set even when the teaser is hidden, so showTeaserTexts
                // changes only its visibility.
                visibility = if (showDescription) View.VISIBLE else View.GONE
                text = article.teaserText
            }

            binding.contentInclude.root.setOnClickListener(ContactClickListener(this, article))
        }

        companion object {
            const val DEFAULT_TYPE = 0
        }
    }
}

// The article content sits in blogArticleContainerLayout, whose parent frame takes the margins.
private val app.databinding.NewsItemContentBinding.blogArticleContainerLayout: View
    get() = root.findViewById(com.quaranix.esa.engage.android.R.id.blogArticleContainerLayout)
