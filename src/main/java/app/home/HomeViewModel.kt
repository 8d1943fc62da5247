package app.home

import androidx.lifecycle.LiveData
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
import io.reactivex.Scheduler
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
    val viewModelErrorHandler: ErrorStateHandler,
    val sharedPrefsStorage: SessionPreferences,
    val featureManager: FeatureManager,
    val pollDao: PollDao,
    val contactDao: ContactDao,
    val maintenanceInteractor: ApiHolder,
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
    val selectedTab = ObservableValue<HomeStartStep>()
    val termsRequired = MutableLiveData<Boolean>()

    val maintenanceResponse = MutableLiveData<MaintenanceResponse>()
    val maintenanceMessage: LiveData<String> = maintenanceResponse.map { it.message.orEmpty() }

    /**
     * Asks the server whether there are unseen notifications; the answer is posted to
     * hasUnseenNotifications.
     */
    fun notifyNotificationsStatus() {
        launch {
            hasUnseenNotifications.postValue(notificationRepository.checkForUnseenNotificationFromServer())
        }
    }

    override fun onCleared() {
        job.cancel()
    }
}
