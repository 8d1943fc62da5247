/*
 * Exposes a wiki app's top-level articles as paged LiveData and keeps comment subscriptions in
 * step with each page list it emits. The view model is its own coroutine scope: work runs on the
 * injected context plus a supervisor job, so one failing launch does not cancel the others. It
 * also offers localized strings for the unavailable-article message and the back label, read
 * through the base view model's translations provider.
 */
package app.wiki

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.repository.CommentableRepository
import app.errors2.ErrorStateHandler
import app.repository2.TranslationsProvider
import app.navigation2.BaseViewModel

class WikiAppViewModel(
    wikiAppRepository: WikiAppRepository,
    private val commentableRepository: CommentableRepository,
    private val coroutineCtx: CoroutineContext,
    val appId: String,
    val senderId: String,
    errorHandler: ErrorStateHandler,
    private val translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    private val interactionsLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Reads job only when the getter is called, so job being declared below is not a problem.
     */
    override val coroutineContext: CoroutineContext get() = coroutineCtx + job
    private var job: CompletableJob = SupervisorJob()

    /**
     * The app's top-level articles (no parent article), all pages.
     */
    val wikiArticles: LiveData<PagedList<WikiArticle>> = wikiAppRepository.getArticles(
        appId = appId,
        senderId = senderId,
        wikiId = null,
        firstPageOnly = false
    ).map {
        // Each emitted list starts a coroutine to update subscriptions, and the list is passed on
        // unchanged without waiting for that update.
        launch {
            commentableRepository.updateSubscriptions(it)
        }
        it
    }

    @JvmField
    val articleNotAvailableMessage: LiveData<String> = getLiveString(R.string.article_not_available)
    @JvmField
    val goBackLabel: LiveData<String> = getLiveString(R.string.shared_go_back)
}
