/*
 * Binds a blog article widget card from the widget's UI model. When article data is present, it
 * fills the sender, date, optional teaser image, title, teaser text, a coloured read-more label
 * and the source name, and attaches click listeners to several of these views. When the data is
 * absent, it hides the card and shows a not-found message. Each listener gets the article, this
 * holder and a distinct number per view.
 */
package app.widget.click

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.core.formatDateShort
import app.databinding.BlogArticleWidgetBinding
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.ui.viewholder.ChannelViewHolder
import app.ui3.applySpan
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator

class WikiArticleWidgetViewHolder(val binding: BlogArticleWidgetBinding,
                                  val navigator: AppNavigator,
                                  private val translationRepository: TranslationsProvider,
                                  private val imageLoader: AvatarImageLoader,

                                  ) : ChannelViewHolder(binding.root) {


    override fun bindItem(widget: WidgetEntry, position: Int) {
        // Only the blog article UI model is handled; any other model leaves the views untouched.
        binding.let { binding ->
            when (widget.uiModel) {
                is WidgetUiModel.BlogArticleWidgetUiModel -> {
                    val blogArticleWidgetData = widget.uiModel.blogArticleWidgetData
                    // Null data hides the article layout and shows the counter view instead;
                    // titleData is set to the not-found string in both cases.
                    binding.blogArticleItemLayout.visibility = if (blogArticleWidgetData == null) View.GONE else View.VISIBLE
                    binding.blogArticleCounter.visibility = if (blogArticleWidgetData == null) View.VISIBLE else View.GONE
                    binding.titleData = translationRepository.getLiveString(R.string.widget_wiki_article_not_found)
                    blogArticleWidgetData?.let {
                        binding.blogArticleSenderName.apply {
                            text = it.senderName
                            // The listener numbers are 0 for the sender name, 1 for read more, 2
                            // for the parent view and 3 for the source name.
                            setOnClickListener(BlogArticleClickListener(it, this@WikiArticleWidgetViewHolder, 0))
                        }
                        binding.blogArticlePublishedDate.apply {
                            // A missing modified time shows an empty date.
                            text = it.modified?.let { it1 -> formatDateShort(it1) } ?: ""
                        }
                        binding.blogArticleImage.apply {
                            // The image is shown only when both teaser image ids are present;
                            // otherwise the image view is hidden and nothing is loaded.
                            if (blogArticleWidgetData.teaserImageWideFileId != null && blogArticleWidgetData.teaserImageWideSenderId != null) {
                                visibility = View.VISIBLE
                                imageLoader.loadPlaceholderImage(it.getTeaserImageUrl())
                                    .into(this)
                            } else {
                                visibility = View.GONE
                            }

                        }

                        binding.blogArticleTitle.apply {
                            text = it.title
                        }
                        binding.blogArticleTeaserText.apply {
                            text = it.teaserText ?: ""
                        }

                        binding.blogArticleReadMore.apply {
                            // The format string is filled with the read-more text and an empty
                            // string, and the span helper then colours the read-more text inside
                            // the result with the action colour.
                            val applySpan = SpannableString(binding.root.resources.getString(R.string.widget_latest_wiki_articles_date_target_format, binding.root.resources.getString(R.string.timeline_read_more), ""))
                            val actionColor = ContextCompat.getColor(binding.root.context, R.color.action_color)
                            val elementSpan = binding.root.resources.getString(R.string.timeline_read_more)
                            // Colors the "read more" part of the text
                            applySpan.applySpan(elementSpan)
                            { holder ->
                                holder.value = ForegroundColorSpan(actionColor)
                                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text
                                // inserted at either edge of the span.
                                holder.state = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            }
                            text = applySpan
                            setOnClickListener(BlogArticleClickListener(this@WikiArticleWidgetViewHolder, it, 1))
                        }

                        binding.blogParentView.let { parentView ->
                            parentView.setOnClickListener(BlogArticleClickListener(this@WikiArticleWidgetViewHolder, it, 2))
                        }
                        binding.blogArticleSource.let { source ->
                            source.text = it.appDisplayname
                            source.setOnClickListener(
                                BlogArticleClickListener(it, this@WikiArticleWidgetViewHolder, 3)
                            )
                        }
                    }
                }
                else -> Unit
            }
        }


    }
}
