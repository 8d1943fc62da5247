/*
 * Shows a home page made of widgets in a RecyclerView, picking a different row layout and holder
 * class for each kind of widget. The adapter keeps its own list of WidgetEntry items, and each
 * entry's key enum ordinal serves as the view type. onCreateViewHolder turns that ordinal back
 * into a WidgetType, inflates the matching layout and hands the holder the dependencies it needs.
 * Binding and unbinding are passed on to ChannelViewHolder, while setWidgets and replaceWidget are
 * the only places that change the list, and each then notifies RecyclerView.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterItemHomepageWidgetDividerBinding
import app.databinding.AdapterItemWidgetRteBinding
import app.databinding.BlogArticleItemBinding
import app.databinding.BlogArticleWidgetBinding
import app.databinding.BookmarkingWidgetBinding
import app.databinding.CalloutBinding
import app.databinding.HomepageWidgetButtonBinding
import app.databinding.HomepageWidgetLatestBlogBinding
import app.databinding.LatestFilesWidgetBinding
import app.databinding.LatestWikiWidgetBinding
import app.databinding.SingleFileWidgetBinding
import app.databinding.UserProfileWidgetBinding
import app.databinding.WidgetDownloadsBinding
import app.databinding.WidgetMediaItemBinding
import app.databinding.WidgetPollBinding
import app.databinding.WikiArticleItemBinding2
import app.image.AvatarImageLoader
import app.navigation.BaseWebFragment
import app.navigation2.UrlNavigator
import app.chat.storage.SessionPreferences
import app.polls.PollVoteUpdateListener
import app.polls.PollWidgetViewHolder
import app.repository2.TranslationsProvider
import app.feature.password.StringResultListener
import app.teaser.TeaserWidgetViewHolder
import app.widget.click.ButtonWidgetViewHolder
import app.widget.click.CalloutWidgetViewHolder
import app.widget.click.ContentWidgetViewHolder
import app.widget.click.DividerWidgetViewHolder
import app.widget.click.FileWidgetHolder
import app.widget.click.HeadlineWidgetHolder
import app.widget.click.ImageWidgetHolder
import app.widget.click.LatestBlogArticleWidgetHolder
import app.widget.click.ListWidgetViewHolder
import app.widget.click.MediaWidgetHolder
import app.widget.click.RecommendedArticleWidgetHolder
import app.widget.click.RteWidgetHolder
import app.widget.click.TextWidgetHolder
import app.widget.click.UserProfileWidgetHolder
import app.widget.click.VideoWidgetHolder
import app.widget.click.WikiArticleWidgetViewHolder
import app.widgets.WidgetEntry
import app.intent.IntentHandler
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import io.noties.markwon.Markwon
import kotlin.coroutines.CoroutineContext

/**
 * The constructor arguments are only stored and forwarded to holders at creation time, so each
 * holder gets a fixed subset; isEnabled, for example, reaches the teaser, blog, image, video,
 * divider, callout, button and suggested-article holders but not the others.
 */
class HomepageWidgetAdapter(
    private val imageLoader: AvatarImageLoader,
    private val urlNavigator: UrlNavigator,
    private val navigator: AppNavigator,
    private val sharedPrefsStorage: SessionPreferences,
    private val markwon: Markwon,
    private val mainDispatcher: CoroutineContext,
    private val translationRepository: TranslationsProvider,
    private val isEnabled: Boolean,
    private val intentHandler: IntentHandler,
    private val linkMessageClickedHandler: StringResultListener,
    private val spacingItemDecoration: RecyclerView.ItemDecoration,
    private val fragment:BaseWebFragment,
    private val onPollVoteUpdateListener: PollVoteUpdateListener
) : RecyclerView.Adapter<ChannelViewHolder>() {
    /**
     * Backing list whose indices match adapter positions; it is written only by setWidgets and
     * replaceWidget.
     */
    private val widgets: MutableList<WidgetEntry> = ArrayList()
    override fun getItemCount(): Int = widgets.size

    /**
     * The entry's id is reduced to its 32-bit hashCode and widened to Long, so a hash of -5
     * becomes -5L, and two entries whose ids share a hash get the same item id.
     */
    override fun getItemId(position: Int): Long {
        return widgets[position].id.hashCode().toLong()
    }

    /**
     * Using the ordinal lets onCreateViewHolder recover the enum with values()[viewType]; the
     * numbers follow declaration order, so reordering the WidgetType constants changes them but
     * keeps the round trip consistent.
     */
    override fun getItemViewType(position: Int): Int {
        return widgets[position].key.ordinal
    }

    /**
     * The holder receives both the entry and its position and does all view filling itself.
     */
    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bindItem(widgets[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        // viewType only ever comes from getItemViewType, so it is a valid ordinal; an entry whose
        // key is the third declared constant yields 2, and values()[2] returns that same constant.
        val widgetType = WidgetType.values()[viewType]
        // Several types share a holder class but differ in binding and arguments: WIKIARTICLE,
        // WIKI and DOWNLOADS all build ContentWidgetViewHolder, and BOOKMARKING and LATESTFILES
        // both build ListWidgetViewHolder with different dependency sets. Any WidgetType not
        // listed here makes the else branch throw IllegalStateException. Inflation always passes
        // attachToRoot false so that RecyclerView attaches the view itself.
        val viewHolder: ChannelViewHolder = when (widgetType) {
            WidgetType.TEASER ->
                TeaserWidgetViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_homepage_widget_teaser, parent, false),
                    imageLoader,
                    urlNavigator,
                    sharedPrefsStorage,
                    mainDispatcher,
                    isEnabled,
                )
            WidgetType.BLOG ->
                LatestBlogArticleWidgetHolder(
                    binding = HomepageWidgetLatestBlogBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    navigator,
                    imageLoader,
                    isEnabled,
                )
            WidgetType.BLOGARTICLE ->
                WikiArticleWidgetViewHolder(
                    binding = BlogArticleWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                    navigator,
                    translationRepository,
                    imageLoader,
                )
            WidgetType.WIKIARTICLE ->
                ContentWidgetViewHolder(
                    binding = WikiArticleItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                    navigator,
                    translationRepository,
                )
            WidgetType.WIKI ->
                ContentWidgetViewHolder(
                    binding = LatestWikiWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                    navigator,
                    translationRepository,
                )
            WidgetType.TEXT ->
                TextWidgetHolder(
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_homepage_widget_text, parent, false),
                    markwon,
                    urlNavigator,
                )
            WidgetType.HEADLINE ->
                HeadlineWidgetHolder(
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_homepage_widget_headline, parent, false),
                )
            WidgetType.BOOKMARKING ->
                ListWidgetViewHolder(
                    binding = BookmarkingWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                    urlNavigator,
                    sharedPrefsStorage,
                    translationRepository,
                )
            WidgetType.IMAGE ->
                ImageWidgetHolder(
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_homepage_widget_image, parent, false),
                    imageLoader,
                    urlNavigator,
                    navigator,
                    isEnabled,
                )
            WidgetType.VIDEO ->
                VideoWidgetHolder(
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_homepage_widget_video, parent, false),
                    navigator,
                    imageLoader,
                    mainDispatcher,
                    isEnabled,
                )
            WidgetType.DIVIDER -> DividerWidgetViewHolder(
                binding = AdapterItemHomepageWidgetDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                isEnabled,
            )
            WidgetType.CALLOUT ->
                CalloutWidgetViewHolder(
                    binding = CalloutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    markwon,
                    urlNavigator,
                    isEnabled,
                )
            WidgetType.LATESTFILES ->
                ListWidgetViewHolder(
                    binding = LatestFilesWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                    navigator,
                    translationRepository,
                    imageLoader,
                )
            WidgetType.BUTTON ->
                ButtonWidgetViewHolder(
                    binding = HomepageWidgetButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    urlNavigator,
                    sharedPrefsStorage.domain,
                    isEnabled,
                )
            WidgetType.USERPROFILE -> UserProfileWidgetHolder(
                binding = UserProfileWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                urlNavigator,
                navigator,
                intentHandler,
                imageLoader,
                translationRepository,
            )
            WidgetType.DOWNLOADS -> ContentWidgetViewHolder(
                binding = WidgetDownloadsBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                navigator,
                translationRepository,
            )
            WidgetType.SINGLEFILE -> FileWidgetHolder(
                binding = SingleFileWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                urlNavigator,
                navigator,
                intentHandler,
                imageLoader,
                translationRepository,
            )
            WidgetType.MEDIA -> MediaWidgetHolder(
                binding = WidgetMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                markwon,
                urlNavigator,
                imageLoader = imageLoader,
                linkMessageClickedHandler,
                spacingItemDecoration,
                navigator,
                translationRepository,
            )
            // The RTE holder is the only one given the hosting fragment and the session
            // preferences object itself, rather than values derived from them.
            WidgetType.RTE -> RteWidgetHolder(
                binding = AdapterItemWidgetRteBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                urlNavigator,
                navigator,
                intentHandler,
                imageLoader,
                translationRepository,
                fragment,
                sharedPrefsStorage
            )
            // Suggested blog articles get a single-article binding and, unlike the article and
            // wiki list widgets, receive isEnabled.
            WidgetType.SUGGESTEDBLOGARTICLES -> RecommendedArticleWidgetHolder(
                binding = BlogArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                navigator,
                imageLoader,
                translationRepository,
                isEnabled,
            )
            // The poll holder takes the same arguments as the media holder in the same order, plus
            // the listener that receives vote updates.
            WidgetType.POLL -> PollWidgetViewHolder(
                binding = WidgetPollBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { lifecycleOwner = parent.findViewTreeLifecycleOwner() },
                markwon,
                urlNavigator,
                imageLoader = imageLoader,
                linkMessageClickedHandler,
                spacingItemDecoration,
                navigator,
                translationRepository,
                onPollVoteUpdateListener
            )
            else -> throw IllegalStateException()
        }

        return viewHolder
    }

    /**
     * Gives the holder a chance to drop whatever it set up in bindItem before RecyclerView reuses
     * it for another position.
     */
    override fun onViewRecycled(holder: ChannelViewHolder) {
        holder.onUnbind()
    }

    /**
     * Both mutators lock the adapter instance, so a replace cannot run in the middle of a
     * setWidgets and the reverse. position must lie in 0 until the current size, or removeAt
     * throws before the list is changed.
     */
    @Synchronized
    fun replaceWidget(widget: WidgetEntry, position: Int) {
        // Removing and then inserting at the same index keeps the size and every other index
        // unchanged: [A, B, C] with replaceWidget(X, 1) becomes [A, X, C].
        widgets.removeAt(position)
        widgets.add(position, widget)

        // Only the one replaced row is rebound; if the new entry has a different key, its view
        // type changes too.
        notifyItemRangeChanged(position, 1)
    }

    @Synchronized
    fun setWidgets(list: List<WidgetEntry>) {
        // The entries are copied into the adapter's own list, so later adds or removes on the
        // caller's list have no effect here; an empty list leaves zero rows.
        widgets.clear()
        widgets.addAll(list)

        // A full data-set change makes RecyclerView rebind every visible row, with no per-item
        // animations, because no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }
}
