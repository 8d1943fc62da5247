/*
 * Logs a user out and clears local state. logoutAsync calls the web or token logout endpoint and
 * runs performLogout on success or on error, so cleanup happens even when the server call fails,
 * but the offline hint can appear only after success. performLogout always stops services,
 * transfers and error state and resets refresh times; the storage, database, cache and preference
 * wipes and the notification happen only while a session is logged in.
 */
package app.ui2

import app.push.NotificationHelper as Notifier
import android.content.Context
import android.os.Bundle
import android.webkit.WebStorage
import androidx.core.app.NotificationManagerCompat as b_2
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import app.persistence.dao.SettingsDao
import app.errors2.ErrorStateHandler
import com.google.firebase.messaging.RemoteMessage as BundleExtras
import app.channel.ui.ResponseMapper2
import androidx.core.app.NotificationCompat.BigTextStyle as ExpandedTextStyle
import io.reactivex.Single
import app.chat.storage.SessionPreferences
import app.session.AuthSessionManager
import app.repository2.RefreshStateHolder
import app.sync.FileTransferManager as FileTransferManager
import app.sync.ChannelRepository

class LogoutManager(private val apiInterface: CoyoApiInterface,
                    private val serviceStarter: AuthSessionManager,
                    private val sharedPrefsStorage: SessionPreferences,
                    private val errorHandler: ErrorStateHandler,
                    private val fileTransferManager: FileTransferManager,
                    private val fileUploader: ChannelRepository,
                    private val webStorage: WebStorage,
                    private val syncMarkerDao: SettingsDao,
                    private val coyoMemoryDatabase: CoyoMemoryDatabase,
                    private val context: Context,
                    private val notifier: Notifier,
                    private val invalidationTracker: RefreshStateHolder)
{
    
    /**
     * With the defaults, a bare call skips both the lock-password reset and the notification.
     */
    fun performLogout(showOfflineHint : Boolean = false, clearPasswordData : Boolean = false)
    {
        // Lock password, biometric unlock and attempt count are reset only on request, whether or
        // not a session exists.
        if (clearPasswordData)
        {
            sharedPrefsStorage.clearLockPassword()
            sharedPrefsStorage.setBiometricUnlockEnable(false)
            sharedPrefsStorage.resetLockAppAttempts()
           
        }
        serviceStarter.stopServices()
        fileTransferManager.fetch.cancelAll()
        fileTransferManager.unbindFromService()
        fileUploader.reset()
        errorHandler.clearErrorState()
        invalidationTracker.nextRefreshTime = Long.MAX_VALUE
        invalidationTracker.lastRefreshTime = 0L
        //check is login session currently exist
        if (sharedPrefsStorage.isLoggedIn) {
            // Reset all user associated content
            webStorage.deleteAllData()
            coyoMemoryDatabase.clearAllTables()
            // isLoggedIn was read before the wipe began, so the rest of this branch still runs
            // after the session is cleared here.
            sharedPrefsStorage.clearSession()
            sharedPrefsStorage.clearGlobalPermissions()
            sharedPrefsStorage.clearContactSyncMarkers()
            sharedPrefsStorage.clearSyncMarkers()
            syncMarkerDao.deleteAllSyncMarkers()

            // delete the app's cache directory
            val cacheDir = context.cacheDir
            // The result of deleteRecursively is not checked, so a partial deletion still lets the
            // method continue.
            cacheDir.deleteRecursively()
            if (showOfflineHint) {
                // show notification for further information
                val title = context.getString(R.string.local_notification_offline_hint_title)
                val message = context.getString(R.string.local_notification_offline_hint_subtitle)
                // Builds the tap intent toward MainActivity from a RemoteMessage wrapped around an
                // empty Bundle.
                val resultPendingIntent =
                    notifier.buildPendingIntent(context, 101010, MainActivity::class.java, BundleExtras(Bundle.EMPTY))
                val nb = notifier.buildNotification(context,
                    context.getString(R.string.default_notification_channel_id),
                    title,
                    message,
                    resultPendingIntent)
                // Big-text style lets the full subtitle show when the notification is expanded.
                val bigBuilder = ExpandedTextStyle()
                bigBuilder.bigText(message ?: "")
                nb.setStyle(bigBuilder)
                val notificationManager = b_2.from(context)
                // Posting under a fixed id replaces any earlier offline-hint notification instead
                // of adding a second one.
                notificationManager.notify(100, nb.build())
            }
        }
    }

    /**
     * Subscribing triggers the server logout; on failure the returned Single still emits the
     * original error after local cleanup.
     */
    fun logoutAsync(showOfflineHint: Boolean, clearPasswordData : Boolean): Single<Unit>
    {

        // isWebContext picks the endpoint: web logout for web-context sessions, token logout
        // otherwise.
        return ((if (sharedPrefsStorage.isWebContext()) apiInterface.webLogout() else apiInterface.tokenLogout())
            .map(ResponseMapper2.toUnit))
            .doOnError { t -> performLogout(clearPasswordData = clearPasswordData)
            }.doOnSuccess { performLogout(showOfflineHint,clearPasswordData) }
    }
}
