/*
 * Holds the notification screen's state. It keeps a paged list read from the local DAO that
 * requests further server pages when scrolled to its end, LiveData for one updated notification,
 * the mark-all progress and refresh flags, and a toast event. The action classes reach into its
 * repositories and mutable fields directly. Coroutines run in the injected context joined with a
 * job that onCleared cancels and replaces.
 */
package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.storage.SessionPreferences
import app.core.ObservableValue
import app.database.dao.ContactRepositoryBase
import app.model.Notification
import app.navigation2.BaseViewModel
import app.repository.NewsRepository
import app.repository2.NotificationRepository
import app.repository2.RefreshStateHolder
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class NotificationsViewModel(
    val notificationRepository: NotificationRepository,
    val sharedPrefsStorage: SessionPreferences,
    val contactRepository: ContactRepositoryBase,
    val coroutineCtx: CoroutineContext,
    val invalidationTracker: RefreshStateHolder,
    val newsRepository: NewsRepository,
    val translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {
    /**
     * Computed on each access, so launches pick up whichever job is current after a replacement.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * Loads ten rows per page with a prefetch distance of two. Each stored notification is wrapped
     * with a null second argument.
     */
    val pagedNotifications = LivePagedListBuilder<Int, NotificationUIListItem>(
        notificationRepository.notificationDao.getPagedNotifications()
            .map { notification -> NotificationUIListItem(notification, null) },
        PagedList.Config.Builder()
            .setInitialLoadSizeHint(10)
            .setPrefetchDistance(2)
            .setPageSize(10)
            .build()
    )
        .setBoundaryCallback(object : PagedList.BoundaryCallback<NotificationUIListItem>() {
            // Called when the last locally stored item is reached, so the server is asked for the
            // page after the stored rows.
            override fun onItemAtEndLoaded(itemAtEnd: NotificationUIListItem) {
                launch {
                    // Next page index follows from the number of stored notifications
                    val c = notificationRepository.notificationDao.count()
                    // With 25 stored rows, integer division gives 25 / 10 = 2, so page 2 is
                    // requested. Unlike a refresh, this passes false and an empty callback.
                    notificationRepository.getNotifications(c / 10, false) {}
                }
            }
        })
        .build()

    val title = translationsRepository.getFormattedString(R.string.tab_notifications_title)
    val mutableNotification = MutableLiveData<Notification>()
    val notification = mutableNotification as LiveData<Notification>

    val mutableReadAllInProgress = MutableLiveData<Boolean>()
    val readAllInProgress = mutableReadAllInProgress as LiveData<Boolean>

    val showToastEvent = ObservableValue<Boolean>()

    val mutableRefreshing = MutableLiveData(false)

    val noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)
    val errorMessage = getLiveString(R.string.shared_something_went_wrong)

    /**
     * Replaced after cancellation so that coroutines launched after onCleared still get an active
     * parent.
     */
    private var job = Job()

    override fun onCleared() {
        job.cancel()
        job = Job()
    }

    fun markAllNotificationsSeen() = launch { notificationRepository.markAllNotificationsAsSeen() }

    /**
     * Always requests page 0 with the true flag. The refresh time is recorded only inside the
     * callback, and the refreshing flag clears once getNotifications returns.
     */
    fun refreshNotifications() = launch {
        mutableRefreshing.postValue(true)
        notificationRepository.getNotifications(0, true) {
            invalidationTracker.lastRefreshTime = System.currentTimeMillis()
        }
        mutableRefreshing.postValue(false)
    }
}
