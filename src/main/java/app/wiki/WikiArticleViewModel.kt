/*
 * Exposes a wiki article, its app, the page or community that owns it, and its like and comment
 * counts as LiveData fed by repositories, and renders the article in a WebView through a
 * JavaScript bridge call. showWidgetLayout builds an invokeMethod script that names the article's
 * layout. It adds a language argument when the reader's content language is one of the article's
 * translations but not its default. The script runs at once if the bridge reports ready and is
 * deferred otherwise. evaluateWidgetScript skips the script when the WebView URL already names the
 * article, and records shown items on openedArticles. The class is its own CoroutineScope: each
 * launch runs in the given context plus a SupervisorJob, and onCleared cancels that job and the
 * periodic reload loop.
 */
package app.wiki

import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.chat.storage.SessionPreferences
import app.core.combineTripleSource
import app.errors2.ErrorStateHandler
import app.sync.observeUntilChanged
import app.logging.Logger2
import app.model.Sender
import app.navigation.EventBridge
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.repository.AppsRepository as AppRepository
import app.repository.CommentableRepository
import app.repository.PageRepository
import app.repository2.AnalyticsEventRepository
import app.repository2.CommunityRepository
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Stack
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlin.coroutines.CoroutineContext

class WikiArticleViewModel(
    val sharedPrefsStorage: SessionPreferences,
    @JvmField
    val wikiAppRepository: WikiAppRepository,
    val commentableRepository: CommentableRepository,
    appsRepository: AppRepository,
    val likesRepository: LikesRepository,
    pageRepository: PageRepository,
    communityRepository: CommunityRepository,
    val analyticsEventRepository: AnalyticsEventRepository,
    private val coroutineCtx: CoroutineContext,
    val featureManager: FeatureManager,
    private val webViewFrontendInterface: EventBridge,
    val wikiId: String,
    wikiAppId: String,
    senderId: String,
    val errorHandler: ErrorStateHandler,
    private val translationsRepository: TranslationsProvider,
) : BaseViewModel(translationsRepository),
    CoroutineScope {

    /**
     * Declared as var so onCleared can replace it after cancelling. Because it is a SupervisorJob,
     * one failing launch does not cancel its siblings.
     */
    private var viewModelJob = SupervisorJob()
    var dataJob: Job? = null

    /**
     * A history of shown items, filled only by evaluateWidgetScript. Because equals compares all
     * six fields, showing the same item twice in a row adds it once.
     */
    val openedArticles = Stack<OpenWikiArticleItemEvent>()

    /**
     * Null while the repository holds no article data. distinctUntilChanged makes
     * likeCountLiveData switch sources only when the id really changes.
     */
    private val articleId = wikiAppRepository.getWikiArticleData(wikiId).map { it?.id }.distinctUntilChanged()

    /**
     * Starts as false because the reload loop posts only when this is exactly false, so a null
     * value would also block reloads.
     */
    val loadingState = MutableLiveData<Boolean>().apply { value = false }

    val articleLiveData =
        wikiAppRepository.getWikiArticleFlow(wikiId, senderId, wikiAppId)
            .asLiveData()

    val appLiveData = appsRepository.getAppById(wikiAppId, senderId).asLiveData()

    /**
     * Pairs the latest app and article resources. hasNotificationsLiveData destructures this pair.
     */
    val combinedLiveData = appLiveData.combineTripleSource(articleLiveData) { app, article ->
        app to article
    }

    // Shows the page or the community the article belongs to, whichever has data.
    val pageStateLiveData = MediatorLiveData<Sender>().apply {
        // Resources with null data are ignored, so the last sender stays in place. Whichever of
        // the two sources emits last sets the value.
        addSource(pageRepository.getPage(senderId).asLiveData()) { page ->
            page.data?.let {
                value = it.toSender()
            }
        }
        addSource(communityRepository.getCommunityFlow(senderId).asLiveData()) { community ->
            community.data?.let {
                value = it.toSender()
            }
        }
    }

    /**
     * Starts false, and the reload loop below sets it to true.
     */
    val reloadingState = MutableLiveData<Boolean>().apply { value = false }

    // Every minute, requests a reload unless a load is in progress.
    var reloadJob: Job? = launch {
        // The loop ends only when reloadJob is cancelled. delay is where cancellation takes
        // effect, so cancelling stops the loop during its current 60 × 1000 = 60000 ms wait.
        while (true) {
            delay(60 * 1000L)
            if (loadingState.value == false) {
                // postValue is used because the loop runs on a dispatcher taken from coroutineCtx,
                // which need not be the main thread.
                reloadingState.postValue(true)
                Logger2.log("RELOADING...")
            }
        }
    }

    /**
     * switchMap drops the likes source of the previous id and observes the new id's source.
     */
    val likeCountLiveData: LiveData<LikeCountResponse> = articleId.distinctUntilChanged().switchMap { id ->
        likesRepository.getLikesCountById(id)
    }

    /**
     * True only when the app's permissions grant createArticle, publishArticle or manage. A
     * missing app, missing data or missing permissions makes run yield null, and null == true is
     * false.
     */
    val hasNotificationsLiveData = combinedLiveData.distinctUntilChanged().map { (app, resource) ->
        app?.data?._permissions?.run { createArticle == true || publishArticle == true || manage == true } == true
    }

    /**
     * Falls back to 0 when no article is loaded or it has no comment count.
     */
    val commentsCountLiveData = articleLiveData.distinctUntilChanged().map { resource -> resource.data?.commentCount ?: 0 }

    val publicLabel = getLiveString(R.string.page_public)
    val missingAccessMessage = getLiveString(R.string.shared_missing_data_or_access_message)

    fun showWidgetLayout(
        item: OpenWikiArticleItemEvent?,
        webView: WebView,
        keepScroll: Boolean = true,
        force: Boolean = false
    ) {
        // A null item shows nothing and leaves openedArticles unchanged.
        if (item == null) {
            return
        }

        // Example: translations "en" and "de", content language "de" and default "en" give true
        // here and true below, so "language": "de" is added. With content language "en", no
        // language argument is added. With no loaded article, none is added either.
        val translatedLanguage =
            articleLiveData.value?.data?.translations?.map { it.languageKey }
                ?.contains(sharedPrefsStorage.contentLanguage) ?: false

        val withDefaultSelected = if (translatedLanguage) {
            !(articleLiveData.value?.data?.defaultLanguage.equals(sharedPrefsStorage.contentLanguage))
        } else {
            false
        }

        val translatedParam =
            if (withDefaultSelected) {
                "\"language\": \"${sharedPrefsStorage.contentLanguage}\", "
            } else {
                ""
            }

        // layoutName joins the parts with hyphens. For example, app "guide", article "a1" and
        // revision "3" give "app-wiki-guide-a1-3".
        var script =
            "javascript:invokeMethod" +
                    "('{\"method\": \"showWidgetLayout\"," +
                    "\"argument\": {" +
                    "\"parentId\": \"${item.senderId}\", " +
                    " \"parentType\": \"${item.typeName}\", " +
                    " \"layoutName\": \"app-wiki-" +
                    "${item.appIdOrSlug}-" +
                    "${item.articleId}-" +
                    "${item.revisionNumber}" +
                    "\"," + translatedParam +
                    "\"renderStyle\": \"plain\"" +
                    "}" +
                    "}');"

        // Runs the script now if the bridge is ready. Otherwise it hands the same call to a
        // readyState observer keyed on true.
        if (webViewFrontendInterface.readyState.value == true) {
            evaluateWidgetScript(webView, script, keepScroll, item, force)
        } else {
            webViewFrontendInterface.readyState.observeUntilChanged(true) {
                evaluateWidgetScript(webView, script, keepScroll, item, force)
            }
        }
    }

    private fun evaluateWidgetScript(
        mWebView: WebView,
        script: String,
        keepScroll: Boolean,
        item: OpenWikiArticleItemEvent,
        force: Boolean
    ) {
        // Null before any page has loaded, and then the script always runs.
        val urlString = mWebView.url

        // Only the article id and appIdOrSlug are matched, not the revision. So when the URL
        // already names the article, showing another revision needs force = true.
        val nothingChanged = !force && urlString != null &&
                urlString.contains(item.articleId) &&
                urlString.contains(item.appIdOrSlug) &&
                urlString.contains(item.articleId)

        if (nothingChanged) {
            return
        }

        // A null callback means the script's result is discarded.
        mWebView.evaluateJavascript(script, null)

        // Pushes only when keepScroll is true and the item differs from the current top, so
        // consecutive duplicates are never stacked.
        if (keepScroll && (openedArticles.isEmpty() || openedArticles.peek() != item)) {
            openedArticles.push(item)
        }
    }

    fun getCommentsCount(targetType: TargetTypeEnum, targetId: String, communityId: String) {
        launch {
            wikiAppRepository.fetchCommentCount(targetType, targetId, communityId)
        }
    }

    /**
     * Cancels the named jobs first, then all remaining launches through viewModelJob. A fresh
     * SupervisorJob then lets any later launch still start.
     */
    override fun onCleared() {
        dataJob?.cancel()
        dataJob = null
        reloadJob?.cancel()
        reloadJob = null
        viewModelJob.cancel()
        viewModelJob = SupervisorJob()
    }

    /**
     * A getter, so every launch reads the current viewModelJob, including the one replaced in
     * onCleared.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + viewModelJob

    fun isFeatureEnabled() = featureManager.isEngageEnabled()

    /** The first page of an article's child articles, stored as they load. */
    fun getSubArticles(senderId: String, appId: String, articleId: String): LiveData<androidx.paging.PagedList<WikiArticle>> =
        wikiAppRepository.getArticles(appId, senderId, articleId, true)

    /** Fetches the shown article again (with its likes and comment count) and stores it. */
    fun syncArticle(targetType: TargetTypeEnum, articleId: String, senderId: String) {
        // Returns silently if no article is loaded yet. The app id and sender come from the loaded
        // article, with an empty sender when it has none.
        val article = articleLiveData.value?.data ?: return
        // Collecting with an empty block runs the fetch flow to its end. Its results are stored by
        // the repository, not returned here.
        launch { wikiAppRepository.fetchWikiArticle(article.appId, article.senderId ?: "", articleId).collect {} }
    }

    /** Fetches an article's like count from the server; the like store keeps it. */
    fun getWikiLikesFromServer(targetType: TargetTypeEnum, articleId: String, senderId: String) {
        launch { likesRepository.getLikes(targetType, articleId) }
    }

    /** Subscribes to or unsubscribes from the shown article (the bell of the social bar). */
    fun onArticleClicked(article: WikiArticle?) {
        launch { ToggleSubscriptionCoroutine(article, this@WikiArticleViewModel)() }
    }

    /** Likes ([like]) or unlikes an item as [senderId]; the like store keeps the new count. */
    fun toggleLike(targetType: TargetTypeEnum, targetId: String, senderId: String, like: Boolean) {
        launch { LikeDislikeCoroutine(like, this@WikiArticleViewModel, targetType, targetId, senderId).execute() }
    }

    /**
     * Equality and hashing are written out over all six fields, which the stack-top check in
     * evaluateWidgetScript relies on.
     */
    class OpenWikiArticleItemEvent(
        val articleId: String,
        val appIdOrSlug: String,
        val senderId: String,
        val typeName: String,
        val revisionNumber: String,
        val url: String? = null,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenWikiArticleItemEvent) return false
            if (articleId != other.articleId) return false
            if (appIdOrSlug != other.appIdOrSlug) return false
            if (senderId != other.senderId) return false
            if (typeName != other.typeName) return false
            if (revisionNumber != other.revisionNumber) return false
            if (url != other.url) return false
            return true
        }

        /**
         * Combines the same fields as equals with factor 31, and a null url contributes 0. This
         * keeps equal items hashing alike.
         */
        override fun hashCode(): Int {
            var result = articleId.hashCode()
            result = 31 * result + appIdOrSlug.hashCode()
            result = 31 * result + senderId.hashCode()
            result = 31 * result + typeName.hashCode()
            result = 31 * result + revisionNumber.hashCode()
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OpenWikiArticleItemEvent(articleId=$articleId, appIdOrSlug=$appIdOrSlug, senderId=$senderId, typeName=$typeName, revisionNumber=$revisionNumber, url=$url)"
        }
    }
}
