/*
 * Backs a screen that shows one news article inside a WebView, with likes, comments and comment
 * notifications around it. Setting the article through setNews drives a LiveData chain: news feeds
 * newsResource from the repository, and likeCount, hasNotifications, appsResource, commentCount,
 * titleData and the permission flags are derived from that resource. showNewsInWebView builds a
 * JavaScript invokeMethod call and runs it once the bridge is ready, recording shown items on
 * backStack so goBack can step back. Coroutines launched through the class's own scope share a
 * SupervisorJob that onCleared cancels and replaces, together with an auto-reload loop started at
 * construction.
 */
package app.feed

import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.logging.Logger2
import app.navigation.EventBridge
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.persistence.dao.ContactDao
import app.persistence.dao.ReactionDao
import app.model.News
import app.model.Sender
import app.repository.AppsRepository
import app.repository.CommentableRepository
import app.repository.CommentsInteractor
import app.repository.NewsRepository
import app.repository.PageRepository
import app.repository2.AnalyticsEventRepository
import app.repository2.CommunityRepository
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import app.repository2.Resource
import app.sync.observeUntilChanged
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import com.quaranix.esa.engage.android.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Stack

class NewsDetailsViewModel(
    val newsRepository: NewsRepository,
    val analyticsEventRepository: AnalyticsEventRepository,
    val pageRepository: PageRepository,
    val featureManager: FeatureManager,
    val webViewFrontendInterface: EventBridge,
    val viewModelErrorHandler: ErrorStateHandler,
    contactDao: ContactDao,
    val sharedPrefsStorage: SessionPreferences,
    val coroutineCtx: CoroutineContext,
    val likesRepository: LikesRepository,
    val commentsInteractor: CommentsInteractor,
    val newsDao : ReactionDao,
    val commentableRepository: CommentableRepository,
    val appsRepository: AppsRepository,
    val communityRepository: CommunityRepository,
    translationsRepository: TranslationsProvider

) : BaseViewModel(translationsRepository), CoroutineScope {

    var newsJob : Job? = null


    private var job = SupervisorJob()
    /**
     * This is a getter rather than a stored value, so each launch picks up the current job. After
     * onCleared swaps in a new SupervisorJob, later launches run under that one instead of the
     * cancelled job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    data class OpenNewsItemEvent(
        val idOrSlug: String,
        val appIdOrSlug: String,
        val id: String,
        val url: String? = null,
        val typeName: String? = null

    )

    /**
     * The most recent item is on top. goBack pops it and re-shows the new top, so the entry for
     * the item on screen has to stay on the stack.
     */
    val backStack = Stack<OpenNewsItemEvent>()
    /**
     * Starts false, so the autoReload loop flags reloads until setNews posts true.
     */
    val newsLoaded = MutableLiveData<Boolean>().apply { value = false }
    val title =  MutableLiveData<String>().apply { value = "" }
    val newsId = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val senderLiveData = MediatorLiveData<Sender>()
    val sender = MutableLiveData<Sender>()
    val news = MutableLiveData<News>()
    /**
     * Because of distinctUntilChanged on news, posting an equal News does not query the repository
     * again. switchMap drops the previous article's flow when a new one arrives.
     */
    val newsResource = news.distinctUntilChanged().switchMap { news ->
        newsRepository.getArticleDetails(news.id, news.senderId, news.appId).asLiveData().distinctUntilChanged()
    }

    private var reloadJob: Job? = null

    /**
     * Emits nothing when the resource has no data or id, so likeCount is not updated for such
     * resources.
     */
    val likeCount = newsResource.switchMap { resource ->
        liveData { resource.data?.id?.let { emit(likesRepository.getLikes(TargetTypeEnum.BLOG_ARTICLE, it)) } }
    }

    val hasNotifications = newsResource.distinctUntilChanged().map {
        it.data?.subscribedForNotifications == true
    }

    /**
     * A missing appId or senderId falls back to an empty string, so the lookup still runs while
     * the resource has no data.
     */
    val appsResource = newsResource.distinctUntilChanged().switchMap {
        appsRepository.getAppById(it.data?.appId ?: "", it.data?.senderId ?: "").asLiveData()
    }

    val commentCount = newsResource.distinctUntilChanged().map {
        it.data?.commentCount ?: 0
    }

    init {
        // Kept in a field so onCleared can cancel the loop, which otherwise never ends.
        reloadJob = launch {
            autoReload()
        }
    }

    val disposableBag = DisposableBag()

    // Every minute, flags a reload while no news has been loaded
    private suspend fun autoReload() {
        delay(60000)
        while (true) {
            if (newsLoaded.value == false) {
                isReloading.postValue(true)
                Logger2.log("RELOADING...")
            }
            delay(60000)
        }
    }

    val isReloading = MutableLiveData<Boolean>().apply { value = false }

    val showWidgetLayout = sharedPrefsStorage.isEngageWidgetLayoutEnabled()

    fun showNewsInWebView(newsItem: OpenNewsItemEvent,webView: WebView, pushBackstack: Boolean = true,forceLoad : Boolean = false) {
        // A language is only passed when the article has a translation in the user's content
        // language and that language is not the article's default. For example, with translations
        // de and fr, default en and content language fr, the result is fr; with content language
        // en, it is null.
        val contentLanguage = if (newsResource.value?.data?.translations?.map{it.languageKey}?.contains(sharedPrefsStorage.contentLanguage) == true &&
            newsResource.value?.data?.defaultLanguage != sharedPrefsStorage.contentLanguage) {
            sharedPrefsStorage.contentLanguage
        } else null

        // If WidgetLayout is enabled, then make sure that showWidgetLayout is used. otherwise use showNews
        val showNewsMethodName = if (sharedPrefsStorage.isEngageWidgetLayoutEnabled()) {
            "showWidgetLayout"
        } else {
            "showNews"
        }

        // Destructuring follows the data class's declaration order, so senderId is idOrSlug, appId
        // is appIdOrSlug and id is id.
        val (senderId, appId, id) = newsItem


        // The trailing comma and space let this fragment sit before hideSocialFeatures. With fr it
        // adds "language": "fr", and without a language it adds nothing.
        val languageSetup = if (contentLanguage != null) "\"language\": \"${contentLanguage}\", " else ""

        val socialFeaturesDisabled = isFeatureEnabled()

        val script = "javascript:invokeMethod('{" +
                "  \"method\": \"$showNewsMethodName\"," +
                "  \"argument\": {" +
                "    \"senderId\": \"$senderId\"," +
                "    \"appId\": \"$appId\"," +
                "    \"parentType\": \"${newsItem.typeName}\"," +
                "    \"parentId\": \"$id\"," +
                "    \"layoutName\": \"app-blog-$appId-$id\"," +
                "    \"id\": \"$id\"," +
                "    \"hideTeaserText\": false," +
                "    \"hideHeadline\": false," +
                "    \"hideTeaserImg\": false," +
                languageSetup +
                "    \"hideSocialFeatures\": $socialFeaturesDisabled" +
                "  }" +
                "}');"
        // When the bridge already reports ready, the script runs at once. Otherwise the same load
        // is handed to observeUntilChanged on readyState, so it runs from there instead.
        if (webViewFrontendInterface.readyState.value == true) {
            loadInWebView(webView, script, pushBackstack, newsItem, forceLoad)
        } else {
            webViewFrontendInterface.readyState.observeUntilChanged(initialValue = true) {
                loadInWebView(webView, script, pushBackstack, newsItem, forceLoad)
            }
        }
    }

    override fun onCleared() {
        newsJob?.cancel()
        newsJob = null
        reloadJob?.cancel()
        reloadJob = null
        job.cancel()
        // A fresh job keeps coroutineContext usable after clearing, since anything launched under
        // a cancelled job would be cancelled before it runs.
        job = SupervisorJob()
        disposableBag.clear()


    }

    fun isFeatureEnabled() = featureManager.hideSocialFeatures()

    private fun loadInWebView(
        webView: WebView,
        script: String?,
        pushBackstack: Boolean,
        newsItem: OpenNewsItemEvent,
        forceLoad: Boolean
    ) {
        // don't reload webview if already displaying feed item with same id
        val currentUrl = webView.url
        // The script is skipped when the current URL already contains the item's id, appIdOrSlug
        // and idOrSlug. forceLoad or a null URL always loads, and a skipped item is not pushed
        // either.
        if (forceLoad || currentUrl == null
            || !currentUrl.contains(newsItem.id) || !currentUrl.contains(newsItem.appIdOrSlug)
            || !currentUrl.contains(newsItem.idOrSlug)) {
            webView.evaluateJavascript(script, null)
            if (pushBackstack) {
                // Data class equality stops the same item from being pushed twice in a row, so
                // reshowing the top item leaves the stack unchanged.
                if (backStack.empty() || backStack.peek() != newsItem) {
                    backStack.push(newsItem)
                }
            }
        }
    }

    fun setNews(newsItem: News) {
        launch {
            // newsLoaded turns true before news is posted, which stops autoReload from flagging
            // further reloads. Posting news then starts the newsResource chain.
            isReloading.postValue(true)
            newsLoaded.postValue(true)
            news.postValue(newsItem)
        }
    }

    val noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)

    /** The article as loaded, under the name the screen's listeners use. */
    val newsLiveData: LiveData<Resource<News>>
        get() = newsResource

    /** The article to show; set by setNews. */
    val newsItemData: LiveData<News> = news

    /** The error state of the screen's requests. */
    val errorData = viewModelErrorHandler.errorState

    /** A link of the page that leaves the app. */
    val externalUrlData = MutableLiveData<String>()

    /** A profile to open, as sender id and the sender it belongs to. */
    val profileIdData = MutableLiveData<Pair<String, Sender>>()

    /** A profile to open by user id or slug. */
    val openProfileData = MutableLiveData<String>()

    /** The toolbar title: the article's title once it has loaded. */
    val titleData: LiveData<String> = newsResource.map { it.data?.title ?: "" }

    /** The state of the comments sheet (BottomSheetBehavior.STATE_*). */
    val sheetState = MutableLiveData<Int>()

    val commentsEnabled: LiveData<Boolean> = newsResource.map { it.data?.permissions?.comment == true }

    val likesEnabled: LiveData<Boolean> = newsResource.map { it.data?.permissions?.like == true }

    /** Whether the user follows the article's comments. */
    val subscribingState: LiveData<Boolean> = hasNotifications

    /** The articles opened from this one, in order; cleared when another article is shown. */
    val visitedNewsItems: MutableList<News> = mutableListOf()

    /** Whether the current user likes the article. */
    var isLiked: Boolean = false

    /**
     * Goes back to the previously shown article in [webView]; false when there is none left.
     */
    fun goBack(webView: WebView): Boolean {
        // With one entry or none there is nothing to go back to. Otherwise the current item is
        // popped and the new top is shown with forceLoad, so the URL check cannot skip it. It is
        // shown without pushBackstack, so it is not added a second time.
        if (backStack.size <= 1) return false
        backStack.pop()
        showNewsInWebView(backStack.peek(), webView, pushBackstack = false, forceLoad = true)
        return true
    }

    /** Likes ([liked] true) or unlikes the article. */
    fun setIsLiked(liked: Boolean) {
        val article = news.value ?: return
        val senderId = sharedPrefsStorage.userId
        viewModelScope.launch {
            try {
                if (liked) {
                    likesRepository.likeItem(TargetTypeEnum.BLOG_ARTICLE, article.id, senderId)
                } else {
                    likesRepository.dislikeItem(TargetTypeEnum.BLOG_ARTICLE, article.id, senderId)
                }
                // Only reached when the request succeeded. On an error, isLiked keeps its old
                // value and the error goes to viewModelErrorHandler.
                isLiked = liked
                refreshLikeCount(likesRepository.getLikes(TargetTypeEnum.BLOG_ARTICLE, article.id))
            } catch (e: Exception) {
                viewModelErrorHandler.onError(e)
            }
        }
    }

    /** Takes a new like count of the article. */
    fun refreshLikeCount(likeCount: LikeCountResponse) {
        isLiked = likeCount.likedBySender
        // Changes the current News object in place without setting news, so observers of news get
        // no new value from this.
        news.value?.likeCountResponse = likeCount
    }

    /** Follows ([subscribe] true) or unfollows the article's comments. */
    fun setIsSubscribing(subscribe: Boolean) {
        val article = news.value ?: return
        // With this guard, toggleSubscription is only called when the article's flag differs from
        // the requested state. With no article loaded, nothing happens.
        if (article.subscribedForNotifications == subscribe) return
        viewModelScope.launch {
            try {
                commentableRepository.toggleSubscription(article)
            } catch (e: Exception) {
                viewModelErrorHandler.onError(e)
            }
        }
    }

    /** Stores the comment count the comments list reports for the article. */
    fun loadMoreIfNecessary(count: Int) {
        // Launched on this class's own scope, so the job cancel in onCleared stops it.
        launch { CommentCountUpdateJob(this@NewsDetailsViewModel, count).run() }
    }

    fun openProfile(id: String) {
        openProfileData.value = id
    }

    fun openExternalUrl(url: String) {
        externalUrlData.value = url
    }

   }
