/*
 * Loads the active content languages from the API, marks the entry that matches the stored content
 * language and gives each entry a display label from string resources, then publishes the list
 * through languagesLiveData. Separately, it sends the user's new language choice and, when the
 * server accepts it, raises refresh flags for the timeline and news views. Both operations launch
 * on a scope that combines the injected context with a job, and onCleared cancels and replaces
 * that job. Exceptions from either call go to the error handler.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.navigation2.BaseViewModel
import app.repository2.PrefsDependencies
import app.repository2.RefreshStateHolder
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import com.quaranix.messenger.android.io.model.send.UserLanguageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class LanguageViewModel(
    val context: Context,
    val coroutineCtx: CoroutineContext,
    val sharedPrefsStorage: SessionPreferences,
    val settingsRepository: PrefsDependencies,
    val errorHandler: ErrorStateHandler,
    val invalidationTracker: RefreshStateHolder,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * This is a var because onCleared swaps in a new Job after cancelling this one.
     */
    private var job = Job()

    val languagesLiveData = MutableLiveData<List<LanguagesResponse>>()
    val displayedLanguageTitle = getLiveString(R.string.settings_content_language_title)

    /**
     * This is read again on every launch, so coroutines started after onCleared attach to the
     * replacement job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    fun getActiveLanguages() {
        launch {
            try {
            // onEach mutates the entries in place and returns the same list. If the body is null,
            // the safe call yields null and null is what gets posted.
            val languages = settingsRepository.coyoApiInterface.getActiveLanguages().body()?.onEach { lang ->
                lang.apply {
                    // Only entries whose code equals the stored content language end up selected,
                    // and every other entry is reset to false.
                    this.selected = lang.language == sharedPrefsStorage.contentLanguage
                    // Falls back to the resource name when no translated string exists
                    this.displayedLanguageText = try {
                        // Example: the code "DE" looks up the string resource "language_de". If
                        // none exists, getIdentifier returns 0, getString throws, and the label
                        // becomes "language_DE" with the original casing.
                        context.getString(
                            context.resources.getIdentifier(
                                "language_${lang.language}".lowercase(Locale.US),
                                "string",
                                context.packageName
                            )
                        )
                    } catch (e: Exception) {
                        "language_${lang.language}"
                    }
                }
            }
            // coroutineCtx is the API dispatcher, off the main thread, so the list is posted.
            languagesLiveData.postValue(languages)
            } catch (e: Exception) {
                // Nothing is posted on failure, so observers keep whatever list they already had.
                errorHandler.onError(e)
            }
        }
    }

    fun updateUserLanguage(language: String) {
        launch {
            try {
                val response = settingsRepository.coyoApiInterface.updateUsersLanguage(sharedPrefsStorage.userId,
                    UserLanguageRequest(language),
                )
                // A non-2xx response is dropped silently, and only thrown exceptions reach
                // errorHandler.
                if (response.isSuccessful) {
                    invalidationTracker.refreshPersonalTimelineTrigger.value = true
                    invalidationTracker.refreshNewsTrigger.value = true
                    invalidationTracker.refreshNewsWebViewTrigger.value = true
                }
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }

    override fun onCleared() {
        // A cancelled Job cannot start new children, so a fresh one is installed to keep the scope
        // usable.
        job.cancel()
        job = Job()
    }
}
