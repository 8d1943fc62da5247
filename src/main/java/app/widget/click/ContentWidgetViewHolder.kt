/*
 * Binds three kinds of content widget with one holder class: a downloads list, a latest wiki
 * articles list and a single wiki article card. Each constructor takes the data binding of one
 * layout and records a matching view type. bindItem switches on that type to cast the binding and
 * the widget settings or UI model back to the expected classes. The list widgets get a fresh
 * adapter on every bind, filled from the widget data, while the article card fills its views
 * directly and attaches click listeners. Titles and empty-state texts come from the translations
 * provider as live strings unless the settings supply a title.
 */
package app.widget.click

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.formatDateShort
import app.databinding.LatestWikiWidgetBinding
import app.databinding.WidgetDownloadsBinding
import app.databinding.WikiArticleItemBinding2
import app.feature.downloads.DownloadsAdapter
import app.repository2.TranslationsProvider
import app.ui.viewholder.ChannelViewHolder
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import app.wiki2.WikiArticleAdapter
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class ContentWidgetViewHolder : ChannelViewHolder {

    /**
     * Fixed by the constructor used and never changed, so it decides which binding class the casts
     * in bindItem expect.
     */
    private val viewType: Int
    private val binding: ViewDataBinding
    val navigator: AppNavigator
    private val translationsRepository: TranslationsProvider

    constructor(binding: WidgetDownloadsBinding, navigator: AppNavigator, translationsRepository: TranslationsProvider) :
            super(binding.root) {

        this.viewType = DEFAULT_VIEW_TYPE
        this.binding = binding
        this.navigator = navigator
        this.translationsRepository = translationsRepository
    }

    constructor(
        binding: LatestWikiWidgetBinding,
        navigator: AppNavigator,
        translationsRepository: TranslationsProvider,
    ) :
            super(binding.root) {

        this.viewType = LATEST_WIKI_VIEW_TYPE
        this.binding = binding
        this.navigator = navigator
        this.translationsRepository = translationsRepository
    }

    constructor(binding: WikiArticleItemBinding2,
                navigator: AppNavigator,
                translationRepository: TranslationsProvider) :
            super(binding.root) {
        this.viewType = WIKI_ARTICLE_ITEM_VIEW_TYPE
        this.binding = binding
        this.navigator = navigator
        this.translationsRepository = translationRepository
    }

    /**
     * Whatever the view type, this returns the provider given to the constructor.
     */
    fun getTranslationRepository(): TranslationsProvider {
        return when (viewType) {
            LATEST_WIKI_VIEW_TYPE -> {
                return translationsRepository
            }
            WIKI_ARTICLE_ITEM_VIEW_TYPE -> {
                return translationsRepository
            }
            DEFAULT_VIEW_TYPE -> return translationsRepository
            else -> return translationsRepository
        }
    }

    override fun bindItem(widget: WidgetEntry, position: Int) {

        when (viewType) {
            LATEST_WIKI_VIEW_TYPE -> {
                run {
                    // A new adapter is created on every bind, so no articles from an earlier bind
                    // carry over.
                    val adapter = WikiArticleAdapter(navigator, getTranslationRepository())
                    val settings = widget.settings as WidgetSettings.LatestWikiArticlesWidgetSettings
                    val widgetBinding = binding as LatestWikiWidgetBinding
                    // In this branch the subtitle holds the empty-state text, and the list later
                    // takes the subtitle view as its emptyView.
                    widgetBinding.subtitleData = getTranslationRepository().getLiveString(R.string.widget_latest_wiki_articles_empty)
                    // Only a null or zero-length title falls back to the default. A title of only
                    // spaces, such as "  ", is shown as it is, unlike the isBlank check in the
                    // downloads branch.
                    if (settings.title != null && settings.title.length > 0) {
                        widgetBinding.titleData = MutableLiveData(settings.title)
                    } else {
                        widgetBinding.titleData = getTranslationRepository().getLiveString(R.string.widget_latest_wiki_articles_default_title)
                    }

                    // Pushes the live data set above into the views at once, before the list is
                    // configured.
                    widgetBinding.executePendingBindings()
                    widgetBinding.list.layoutManager = LinearLayoutManager(itemView.context)
                    widgetBinding.list.adapter = adapter
                    widgetBinding.list.emptyView = widgetBinding.subtitle

                    // Only the latest-articles UI model fills the adapter; any other model leaves
                    // the new adapter empty.
                    when (widget.uiModel) {
                        is WidgetUiModel.LatestWikiArticlesWidgetUiModel -> {
                            val latestWikiArticles = widget.uiModel.latestWikiArticles
                            synchronized(adapter) {
                                // Clearing before adding keeps the adapter contents equal to
                                // exactly this widget's article list.
                                adapter.wikiArticles.clear()
                                adapter.wikiArticles
                                    .addAll(latestWikiArticles)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        else -> Unit
                    }

                }

            }
            WIKI_ARTICLE_ITEM_VIEW_TYPE -> {
                run {
                    val widgetBinding = binding as WikiArticleItemBinding2
                    when (widget.uiModel) {
                        is WidgetUiModel.WikiArticleWidgetUiModel -> {
                            val wikiArticleWidgetData = widget.uiModel.wikiArticleWidgetData
                            // A null article hides the card and shows the teaser text instead,
                            // which carries the not-found string set just below.
                            widgetBinding.itemLayout
                                .visibility = if (wikiArticleWidgetData == null) View.GONE else View.VISIBLE
                            widgetBinding.teaserText
                                .visibility = if (wikiArticleWidgetData == null) View.VISIBLE else View.GONE
                            widgetBinding.teaser = getTranslationRepository()
                                .getLiveString(R.string.widget_wiki_article_not_found)
                            wikiArticleWidgetData?.let {
                                widgetBinding.publishedDate.apply {
                                    // A null modified time gives an empty date rather than a
                                    // formatted one.
                                    text = it.modified?.let { it1 -> formatDateShort(it1) } ?: ""
                                }
                                widgetBinding.articleTitle.apply {
                                    text = it.title
                                }
                                widgetBinding.itemLayout.apply {
                                    // The trailing number is 0 for a tap on the whole item layout
                                    // and 1 for a tap on the sender name.
                                    setOnClickListener(WikiArticleClickListener(it, this@ContentWidgetViewHolder, 0))
                                }
                                widgetBinding.senderName.apply {
                                    this.text = it.senderName
                                    setOnClickListener(
                                        WikiArticleClickListener(it, this@ContentWidgetViewHolder, 1)
                                    )
                                }

                            }
                        }
                        else -> Unit
                    }
                }

            }
            DEFAULT_VIEW_TYPE -> {
                run {
                    // In the downloads branch the file list comes straight from the settings
                    // rather than from a UI model.
                    val adapter = DownloadsAdapter(navigator)
                    val settings = widget.settings as WidgetSettings.DownloadsWidgetSettings
                    val widgetBinding = binding as WidgetDownloadsBinding
                    widgetBinding.subtitle = getTranslationRepository().getLiveString(R.string.widget_downloads_empty)
                    // isBlank sends whitespace-only titles to the default as well, so "  " shows
                    // the translated default title.
                    if (settings.title != null && !settings.title.isBlank()) {
                        widgetBinding.title = MutableLiveData(settings.title)
                    } else {
                        widgetBinding.title = getTranslationRepository().getLiveString(R.string.widget_downloads_default_title)
                    }

                    widgetBinding.executePendingBindings()
                    widgetBinding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                    widgetBinding.recyclerView.adapter = adapter
                    widgetBinding.recyclerView.emptyView = widgetBinding.subtitleView

                    // A null file list leaves the adapter empty after the clear.
                    val items: List<WidgetAppResponse>? = settings.files
                    synchronized(adapter) {
                        adapter.items.clear()
                        if (items != null)
                            adapter.items.addAll(items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VIEW_TYPE = 0
        private const val LATEST_WIKI_VIEW_TYPE = 1
        private const val WIKI_ARTICLE_ITEM_VIEW_TYPE = 2

    }
}
