/*
 * Binds a latest-blog-articles widget as a titled vertical list. Each bind builds a new
 * ArticleAdapter from the settings' teaser flags and the bordered flag. It attaches the adapter
 * with a linear layout manager and fills it from the entry's UI model when that model holds blog
 * articles.
 */
package app.widget.click

import androidx.recyclerview.widget.LinearLayoutManager
import app.image.AvatarImageLoader
import app.feature.widgets.ArticleAdapter
import app.ui.viewholder.ChannelViewHolder
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import app.databinding.HomepageWidgetLatestBlogBinding

class LatestBlogArticleWidgetHolder(
    private val binding: HomepageWidgetLatestBlogBinding,
    private val navigator: AppNavigator,
    private val imageLoader: AvatarImageLoader,
    private val bordered: Boolean,
) : ChannelViewHolder(binding.root) {

    override fun bindItem(widgetEntry: WidgetEntry, position: Int) {
        val settings = widgetEntry.settings as WidgetSettings.LatestBlogArticleWidgetSettings

        val articlesAdapter = ArticleAdapter(
            imageLoader = imageLoader,
            navigator = navigator,
            showImageResources = settings.showTeaserImage,
            showTeaserTexts = settings.showTeaserText,
            bordered = bordered
        )

        binding.latestBlogRecyclerView.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = articlesAdapter
        }
        // A null title falls back to the default blog widget title string, while an empty title is
        // shown as it is.
        binding.widgetTitle.text = settings.title ?: binding.widgetTitle.context.getString(
            R.string.homepage_blog_widget_default_title
        )

        val entries = widgetEntry.uiModel
        // A null UI model or one of any other type leaves the new adapter without items.
        if (entries is WidgetUiModel.BlogArticlesWidgetUiModel) {
            articlesAdapter.setItems(entries.latestBlogs)
        }
    }
}
