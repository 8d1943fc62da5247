/*
 * Holds the homepage's widget and landing page state and runs its poll requests. loadLandingPage
 * feeds a repository string flow into widgets as a LiveData source, and ObserveAnswerDataCoroutine
 * feeds landingPage in the same way. The poll methods suspend until the repository's
 * loadTranslations returns the widget. Coroutines launched on this scope run on the injected
 * context joined with job.
 */
package app.feature.widgets

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.ui.observers.CallbackObserver
import app.repository2.TranslationsProvider
import app.repository2.TranslationsRepository
import app.widgets.WidgetEntry
import kotlin.coroutines.CoroutineContext

class HomepageViewModel(
    val homepageId: String?,
    val widgetRepository: TranslationsRepository,
    val coroutineCtx: CoroutineContext,
    val translationsRepository: TranslationsProvider
) : ViewModel(), CoroutineScope {

    /**
     * Because job is a var it can be swapped, and coroutineContext reads it on every access, so
     * later launches use the new job.
     */
    var job: CompletableJob = Job()

    val loading = MutableLiveData(false)

    val widgets = MediatorLiveData<List<WidgetEntry>>()
    val landingPage = MediatorLiveData<String>()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    fun loadLandingPage(forceRefresh: Boolean) {
        // With a null homepageId nothing is loaded and widgets gets no source.
        homepageId?.let { homepageId ->
            val s = widgetRepository.getStringFlow(
                homepageId,
                "landing-page",
                "landing-page",
                forceRefresh,
                null
            ).asLiveData()

            // Each call builds a new LiveData, so each call attaches one more source to widgets.
            widgets.addSource(s, CallbackObserver(this, s))
        }

    }

    /** Votes for or withdraws one poll answer, then returns the poll widget as it now stands. */
    suspend fun getPollItemNetwork(widgetId: String, optionId: String, isSelected: Boolean): WidgetEntry =
        widgetRepository.loadTranslations(widgetId, { UpdateSelectedAnswerCoroutine(this, widgetId, optionId, isSelected).run() }, { })

    /** Withdraws the vote [answerId] for an answer, then returns the poll widget as it now stands. */
    suspend fun deleteSelectedAnswer(widgetId: String, optionId: String, answerId: String?): WidgetEntry =
        widgetRepository.loadTranslations(widgetId, { widgetRepository.refreshTranslations(widgetId, optionId, answerId, true) }, { })
}
