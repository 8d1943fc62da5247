/*
 * Holds the state of a content app screen as LiveData: a loading flag, the widget list, a UI model
 * and merged messages. The action and observer classes in this package write these values or add
 * sources to them. The class is its own CoroutineScope, built from the injected context and a job.
 * It also decides which content language to request for the app.
 */
package app.ui.observers

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.chat.storage.SessionPreferences
import app.navigation2.BaseViewModel
import app.navigation2.ContentAppUiModel
import app.repository.AppsRepository as AppRepository
import app.repository2.TranslationsProvider
import app.repository2.TranslationsRepository as WidgetTranslationsRepository
import app.widgets.WidgetEntry
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ContentAppViewModel(
    val appId: String?,
    val widgetRepository: WidgetTranslationsRepository,
    val translationsRepository: TranslationsProvider,
    private val sharedPrefsStorage: SessionPreferences,
    private val appsRepository: AppRepository,
    private val coroutineCtx: CoroutineContext
) : BaseViewModel(translationsRepository), CoroutineScope {

    data class ContentAppUIModel(
        val emptyWidgetsMessage: String,
    ) : ContentAppUiModel

    /**
     * Because coroutineContext is computed on each access, assigning a new job affects only
     * coroutines launched afterwards.
     */
    var job: CompletableJob = Job()

    /**
     * Adding job replaces any Job already in coroutineCtx, so this scope's coroutines are children
     * of job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val isLoading = MutableLiveData(false)
    val contentWidgets = MutableLiveData<List<WidgetEntry>>()
    val uiModel = MediatorLiveData<ContentAppUiModel>()
    val messages = MediatorLiveData<String>()

    /**
     * Returns the stored content language when the app has another default language
     * and offers translated content in it, otherwise null.
     */
    suspend fun getLanguageForContentApp(): String? {
        val mutableLanguage = sharedPrefsStorage.contentLanguage
        return appId?.let {
            val app = appsRepository.appsDao.loadApp(it)
            // If the default is "en", the stored language is "de" and translatedContent contains
            // "de", this returns "de". A stored "en", a missing app or a "de" absent from
            // translatedContent gives null.
            if(app?.defaultLanguage != null && app.defaultLanguage != mutableLanguage
                && app.settings?.translatedContent?.contains(mutableLanguage) == true) {
                mutableLanguage
            } else null
        }
    }

}
