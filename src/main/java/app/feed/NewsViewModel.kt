/*
 * Serves a paged news list read from the local database, either all news or one app's, and fetches
 * more from the server when the list end is reached. refreshNewsFeed clears the stored news and
 * refills it from page 0, and loadNewsPage looks up a linked page through the loadNewsPage
 * extension; both drive the refreshing flag. Every coroutine runs in coroutineCtx plus job, which
 * onCleared cancels.
 */
package app.feed

import app.feed.loadNewsPage as fetchNewsPage
import io.reactivex.disposables.CompositeDisposable
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.storage.NewsItem
import app.errors2.ErrorStateHandler
import app.navigation2.BaseViewModel
import app.repository.NewsFeedFetch
import app.repository.NewsFeedMapper
import app.repository.NewsRepository
import app.repository.fetchAndSave
import app.repository.PageRepository
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class NewsViewModel(
    val newsRepository: NewsRepository,
    val pageRepository: PageRepository,
    val viewModelErrorHandler: ErrorStateHandler,
    private val coroutineCtx: CoroutineContext,
    likesRepository: LikesRepository,
    val perApp: Boolean,
    private val senderId: String,
    val appId: String,
    private val senderType: String?,
    private val senderSlug: String?,
    translationsRepository: TranslationsProvider
) :
    BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * A var so onCleared can swap in a fresh Job; coroutineContext reads it on each access, so
     * later launches use the new one.
     */
    private var job = Job()
    private val compositeDisposable = CompositeDisposable()

    val refreshing = MutableLiveData<Boolean>(false)

    val newsPages: LiveData<PagedList<NewsItem>>
    val filterText = MutableLiveData<String>().apply { value = "" }
    val pageId = MutableLiveData<String>()

    /**
     * Id of the latest page request; the extension applies a response only while it still matches,
     * and clears it on success.
     */
    var pendingPageId: String? = null
    val selectedPage = MutableLiveData<String>()
    val pagePublic = MutableLiveData<Boolean>()

    init {

        val factory = if (perApp) {
            newsRepository.newsDao.getNewsPerApp(appId).map {
                NewsItem(it)
            }
        } else {
            newsRepository.newsDao.getNews().map {
                NewsItem(it)
            }
        }

        // With 12 items per page the first load asks for 36, and further loads start once access
        // comes within 12 items of the end of the loaded data.
        val newsPagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(3 * 12)
            .setPageSize(12)
            .setPrefetchDistance(12)
            .build()

        // Loads the next page once the end of the list is reached.
        val itemAtEndCallback = object : PagedList.BoundaryCallback<NewsItem>() {
            override fun onItemAtEndLoaded(itemAtEnd: NewsItem) {
                launch(block = NewsFeedLoadMoreCoroutine(this@NewsViewModel))
            }
        }

        // Database pages are read on the architecture components' IO executor, not the main
        // thread.
        newsPages = LivePagedListBuilder(factory, newsPagedListConfig)
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .setBoundaryCallback(itemAtEndCallback)
            .build()
    }

    val emptyMessage = getLiveString(R.string.shared_no_permission_subtitle)

    override fun onCleared() {
        job.cancel()
        job = Job()
        compositeDisposable.clear()
    }

    /**
     * Adding job last puts it in place of any Job inside coroutineCtx, so cancelling job stops
     * every launch.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * Asks for 12 items per page, matching the paged list's page size; a null senderType or
     * senderSlug is passed as an empty string.
     */
    suspend fun fetchNews(page: Int) =
        newsRepository.fetchAndSave(
            NewsFeedFetch(perApp, newsRepository, senderId, appId,12, page), NewsFeedMapper(newsRepository, perApp, senderType.orEmpty(), senderSlug.orEmpty()))

    /**
     * Loads the page a news item links to; only the answer to the latest request is kept.
     */
    fun loadNewsPage(pageId: String) {
        pendingPageId = pageId
        // setValue here means this must be called on the main thread, unlike the postValue calls
        // made from coroutines.
        refreshing.value = true
        launch { fetchNewsPage(pageId) }
    }

    fun refreshNewsFeed() {
        refreshing.postValue(true)
        launch {
            if(!perApp) {
                // Stored news is deleted before the fetch, so the list is empty until page 0 is
                // saved.
                newsRepository.newsDao.deleteNews()
            } else {
                newsRepository.newsDao.deleteNewsPerApp(appId)
            }
            fetchNews(0)
            refreshing.postValue(false)
        }
    }
}
