/*
 * Backs the settings screen with translated title and subtitle strings built at construction and
 * an observable current screen that starts at the main settings item. It is also a coroutine scope
 * whose job is cancelled and replaced when the view model is cleared, at which point its RxJava
 * disposable container is emptied too.
 */
package app.settings

import app.chat.storage.SessionPreferences
import app.core.ObservableValue
import app.navigation2.BaseViewModel
import app.persistence.dao.ContactDao
import app.repository2.TranslationsProvider
import app.ui2.LogoutManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.settings.SettingsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class SettingsViewModel(
    contactDao: ContactDao,
    val sharedPrefsStorage: SessionPreferences,
    val mainThreadScheduler: io.reactivex.Scheduler,
    logoutUseCase: LogoutManager,
    val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * clear() rather than dispose() in onCleared leaves this container able to accept new
     * subscriptions afterwards.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val screen = ObservableValue<SettingsItem>()
    /**
     * This is replaced after cancellation in onCleared, so that later launches on this scope are
     * not cancelled immediately.
     */
    private var job = Job()

    val settingsTitle = getLiveString(R.string.settings_title)
    val generalSettingsTitle = getLiveString(R.string.general_settings_title)
    val advancedSettingsTitle = getLiveString(R.string.advanced_settings_title)
    val pushNotificationsTitle = getLiveString(R.string.settings_push_notifications_title)
    val pushNotificationsSubtitle = getLiveString(R.string.settings_push_notifications_subtitle)
    val pushDisabledMessage = getLiveString(R.string.settings_push_disabled_message)
    val securityTitle = getLiveString(R.string.settings_security_title)
    val securitySubtitle = getLiveString(R.string.settings_security_subtitle)
    val languageTitle = getLiveString(R.string.settings_content_language_title)
    val languageSubtitle = getLiveString(R.string.settings_content_language_subtitle)

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    init {
        // This sets the starting state so that the first value observers of screen see is
        // SETTINGS.
        screen.value = SettingsItem.SETTINGS
    }

    override fun onCleared() {
        // Any running child coroutines are cancelled before the new job takes over.
        job.cancel()
        job = Job()
        disposables.clear()
    }
}
