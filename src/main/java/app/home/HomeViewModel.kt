package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.chat.storage.SessionPreferences
import app.core.ObservableValue
import app.errors2.ErrorStateHandler
import app.firebase.CoyoFirebaseDataService
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.persistence.dao.ContactDao
import app.persistence.dao.NotificationDao
import app.persistence.dao.PollDao
import app.repository.ApiHolder
import app.repository2.NotificationRepository
import app.repository2.TranslationsProvider
import app.sync.ModelSyncer
import com.quaranix.messenger.android.feature.home.HomeStartStep
import com.quaranix.messenger.android.io.model.receive.MaintenanceResponse
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import app.channel.ui.ModelErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

/**
 * State of the home screen: which bottom tabs the permissions allow, the badges, the loading flags
 * and the maintenance notice. Constructor order follows HomeViewModelFactory.
 */
class HomeViewModel(
    val mainScheduler: Scheduler,
    val apiDispatcher: CoroutineContext,
    @JvmField val viewModelErrorHandler: ErrorStateHandler,
    @JvmField val sharedPrefsStorage: SessionPreferences,
    @JvmField val featureManager: FeatureManager,
    val pollDao: PollDao,
    val contactDao: ContactDao,
    @JvmField val maintenanceInteractor: ApiHolder,
    val notificationRepository: NotificationRepository,
    val screenTracker: CoyoFirebaseDataService,
    val newTimelinePostsCounter: MutableLiveData<Long>,
    val notificationDao: NotificationDao,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope, KoinComponent {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = apiDispatcher + job

    /** Running syncs show the toolbar's loading state. */
    val syncManager: ModelSyncer by inject()

    // region tabs, as the permissions allow
    val isHomeTabEnabled: Boolean
        get() = featureManager.isNewsAvailable || featureManager.hasPersonalTimeline || featureManager.isEngageEnabled()

    val isChannelsTabEnabled: Boolean
        get() = sharedPrefsStorage.hasMessagingPermission()

    val isContactsTabEnabled: Boolean
        get() = sharedPrefsStorage.hasColleagueListPermission()

    val isGlobalSearchTabEnabled: Boolean
        get() = featureManager.isBackendAtLeast20

    val channelsTabVisible = MutableLiveData(isChannelsTabEnabled)

    fun isChannelsTabVisible(): LiveData<Boolean> = channelsTabVisible

    val isContactsTabVisible: LiveData<Boolean> = MutableLiveData(isContactsTabEnabled)

    val isHomeTabVisible: LiveData<Boolean> = MutableLiveData(isHomeTabEnabled)

    val isTimelineEnabled = MutableLiveData(featureManager.hasPersonalTimeline)

    val isNotificationTabVisible = MutableLiveData(false)
    // endregion

    // region loading flags, set by the tab fragments
    val isFeedsLoading = MutableLiveData(false)
    val isChannelsLoading = MutableLiveData(false)
    val isContactsLoading = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    // endregion

    // region badges
    val unreadChannelsCount = MutableLiveData(0)
    val unreadNewsCount: LiveData<Int> = newTimelinePostsCounter.map { it.toInt() }
    val unreadNotificationsCount: LiveData<Int> = notificationDao.observeCount()
    val hasUnseenNotifications = MutableLiveData(false)
    // endregion

    /** Where home starts: the feeds, or the terms the user has to accept first. */
    @JvmField val selectedTab = ObservableValue<HomeStartStep>()
    @JvmField val termsRequired = MutableLiveData<Boolean>()

    @JvmField val maintenanceResponse = MutableLiveData<MaintenanceResponse>()
    val maintenanceMessage: LiveData<String> = MediatorLiveData<String>().apply { addSource(maintenanceResponse) { if (it.active) value = it.message.orEmpty() } }

    /**
     * Asks the server whether there are unseen notifications; the answer is posted to
     * hasUnseenNotifications.
     */
    fun notifyNotificationsStatus() {
        launch {
            hasUnseenNotifications.postValue(notificationRepository.checkForUnseenNotificationFromServer())
        }
    }

    /** The Rx subscriptions of the start gates, disposed with the view model. */
    @JvmField val disposables = CompositeDisposable()

    /** Sends a server maintenance error to the maintenance notice (ViewModelObserver kind 0). */
    private val errorStateObserver = ViewModelObserver(this, 0)

    init {
        // The terms gate: with terms required system-wide, a user who has not agreed yet starts on
        // the terms (AgreementFunction kind 0 reads the agreement, TermsConsumer kind 0 sets the
        // start step).
        @Suppress("UNCHECKED_CAST")
        disposables += sharedPrefsStorage.prefs.getBoolean("system_wide_terms_required", false).observable
            .switchMap(AgreementFunction(this, 0) as Function<Boolean, Observable<Boolean>>)
            .subscribe(TermsConsumer(this, 0), ModelErrorHandler(viewModelErrorHandler, 3))
        viewModelErrorHandler.errorState.observeForever(errorStateObserver)
    }

    override fun onCleared() {
        job.cancel()
        disposables.clear()
        viewModelErrorHandler.errorState.removeObserver(errorStateObserver)
    }
}
