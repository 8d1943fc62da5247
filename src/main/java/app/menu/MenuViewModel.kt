/*
 * Supplies the menu screen's translated labels, plus the feature flags and repositories the
 * fragment reads directly. It also provides a coroutine scope and an Rx disposable container that
 * live until the view model is cleared.
 */
package app.menu

import app.chat.storage.SessionPreferences
import app.core.ObservableValue
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.persistence.dao.ContactDao
import app.repository2.TranslationsProvider
import app.ui2.LogoutManager
import androidx.lifecycle.LiveData
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import io.reactivex.Scheduler as n_2
import io.reactivex.disposables.CompositeDisposable as b_2
import kotlin.coroutines.CoroutineContext

class MenuViewModel(
    val contactDao: ContactDao,
    val sharedPrefsStorage: SessionPreferences,
    val mainThreadScheduler: n_2,
    val logoutUseCase: LogoutManager,
    val featureManager: FeatureManager,
    val coroutineCtx: CoroutineContext, val translationsRepository: TranslationsProvider,
) : BaseViewModel(translationsRepository), CoroutineScope {
    /**
     * Coroutines launched on this view model run under this job, which coroutineContext combines
     * with the injected context.
     */
    private var job: CompletableJob = Job()
    val jobScope: b_2 = b_2()

    val loadingState = ObservableValue<Boolean>().apply { value = false }

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val pagesTitle: LiveData<String> = liveString(R.string.pages_title)

    val communitiesTitle: LiveData<String> = liveString(R.string.communities_title)

    val colleaguesTitle: LiveData<String> = liveString(R.string.tab_colleagues_title)

    val settingsTitle: LiveData<String> = liveString(R.string.settings_title)

    val signOutTitle: LiveData<String> = liveString(R.string.menu_sign_out_button)

    /**
     * Read once at construction, unlike the LiveData titles above.
     */
    val menuTitle: String = translationsRepository.getFormattedString(R.string.tab_menu_title)


    override fun onCleared() {
        // Cancelling stops running coroutines. A fresh Job replaces the old one so
        // coroutineContext never hands out an already-cancelled job. clear disposes the Rx
        // subscriptions while leaving jobScope usable.
        job.cancel()
        job = Job()
        jobScope.clear()
    }
}
