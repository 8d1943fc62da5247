/*
 * Binds a suggested-articles widget that shows either an article list or an empty-state text. Each
 * bind builds a new ArticleAdapter from the teaser flags and showPadding. It sets the subtitle
 * from the widget title or a translated default, and it always sets the empty-state title. When
 * the UI model is null or holds no blog articles, the list is hidden and the empty-state text is
 * shown instead.
 */
package app.widget.click

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BlogArticleItemBinding
import app.feature.widgets.ArticleAdapter
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.ui.viewholder.ChannelViewHolder
import app.ui3.setVisible
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class RecommendedArticleWidgetHolder(
    private val binding: BlogArticleItemBinding,
    private val navigator: AppNavigator,
    private val imageLoader: AvatarImageLoader,
    private val translationsRepository: TranslationsProvider,
    private val showPadding: Boolean,
) : ChannelViewHolder(binding.root) {

    override fun bindItem(widgetEntry: WidgetEntry, position: Int) {
        val settings = widgetEntry.settings as WidgetSettings.RecommendedArticleWidgetSettings

        val articlesAdapter = ArticleAdapter(
            imageLoader = imageLoader,
            navigator = navigator,
            showImageResources = settings.showTeaserImage,
            showTeaserTexts = settings.showTeaserText,
            bordered = showPadding,
        )

        binding.articleList.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = articlesAdapter
        }

        val title = settings.title
        // A null title and an empty title both fall back to the translated default.
        binding.setSubtitle(
            if (!title.isNullOrEmpty()) MutableLiveData(title)
            else translationsRepository.getLiveString(R.string.widget_suggested_blog_articles_default_title)
        )

        binding.setTitle(translationsRepository.getLiveString(R.string.widget_suggested_blog_articles_empty))

        val entries = widgetEntry.uiModel
        // The cast treats any non-null model as a blog articles model, so a model of another type
        // throws instead of giving the empty state.
        val isWidgetDetail = entries == null || (entries as WidgetUiModel.BlogArticlesWidgetUiModel).latestBlogs.isEmpty()

        binding.titleTextView.setVisible(isWidgetDetail)
        binding.articleList.visibility =
            if (isWidgetDetail) View.GONE else View.VISIBLE

        // Items are set even when the list is empty; in that case the list is already hidden.
        if (entries is WidgetUiModel.BlogArticlesWidgetUiModel) {
            articlesAdapter.setItems(entries.latestBlogs)
        }

    }
}
