package app.core

import android.app.Activity
import app.chat.storage.SessionPreferences
import app.channel.ui.LogConsumers
import app.channel.ui.MessagesActivityBase
import app.model.Channel
import app.repository2.SyncRepository
import app.session.AuthSessionManager
import app.sync.ChannelRepository
import app.sync.ModelSyncer
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import java.util.concurrent.TimeUnit

/**
 * An Observer class that keeps track of when the application is in the foreground, in order to
 * start, stop, pause or resume services based on that status.
 *
 * It extends [ActivityTracker] in order to use the features of activity lifecycle tracking.
 */
class ServiceLifecycleObserver(
        private val serviceStarter: AuthSessionManager,
        private val scheduler: Scheduler,
        private val activeChannel: ChannelState,
        private val modelSyncer: ModelSyncer,
        private val fileUploader: ChannelRepository,
        private val sharedPrefsStorage: SessionPreferences,
        private val timeTrackingRepository: SyncRepository) : ActivityTracker() {

    /**
     * Starts as an already-disposed handle, so the first resume counts as returning from
     * background.
     */
    private var timerDisposable: Disposable = EmptyDisposable.INSTANCE
    var changingConfigurations = false

    /**
     * Indicates that the application went to the background when an activity is paused. When the
     * foreground condition is not met, a timer is started that runs the background handling after
     * three seconds.
     *
     * @param activity the activity that is paused.
     */
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // Clearing the channel on pause means a later resume of another screen does not report a
        // stale channel.
        if (activity is MessagesActivityBase) {
            activeChannel.workspaceId = Channel.defaultInstance.id
        }
        // Background work is delayed three seconds so a quick switch between activities does not
        // drop the socket and uploads.
        if (!isInForeground) {
            timerDisposable = Completable.timer(3, TimeUnit.SECONDS, scheduler).subscribe({
                // app just went to the background
                serviceStarter.unbindWebSocketService()
                fileUploader.stopUploads()
            }, LogConsumers.WARN)
        }
    }

    /**
     * Indicates that the application went to the foreground when an activity is resumed. When the
     * foreground condition is met then if [timerDisposable] is not disposed it will be disposed
     * and the web socket connection will be resumed.
     *
     * @param activity the activity that is resumed.
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // A disposed timer means the app is coming from background or the timer already fired, so
        // sync and cleanup run only then.
        if (timerDisposable.isDisposed && sharedPrefsStorage.isLoggedIn) {
            modelSyncer.requestSync()
            modelSyncer.runStorageCleanup()
        }
        if (activity is MessagesActivityBase) {
            activeChannel.workspaceId = activity.channelId
        }
        // Cancels the pending background handling when the app returns within the three seconds.
        if (isInForeground && !timerDisposable.isDisposed) {
            timerDisposable.dispose()
        }
        // Called on every resume, so binding and starting uploads must tolerate being repeated.
        serviceStarter.bindWebSocketService()
        fileUploader.startUploads()
    }

    /**
     * Track analytics. When the first activity starts [startedCount.get() - stoppedCount.get() == 1]
     */
    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        if (!sharedPrefsStorage.isCoyoAnalyticsLicenseAvailable()) {
            return
        }
        // A difference of one means this is the first started activity, i.e. the app became
        // visible.
        if (startedCount.get() - stoppedCount.get() == 1) {
            if (!changingConfigurations) {
                val timestamp: Long = System.currentTimeMillis()
                timeTrackingRepository.loadTimelineItem(timestamp)
            }
        }
    }

    /**
     * Track analytics. When the last activity stops [startedCount.get() - stoppedCount.get() == 0]
     */
    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (!sharedPrefsStorage.isCoyoAnalyticsLicenseAvailable()) {
            return
        }
        // Stored here so the following start after a rotation is not counted as a new session.
        changingConfigurations = activity.isChangingConfigurations
        // Zero means the last activity stopped, so the session ends unless a configuration change
        // is in progress.
        if (startedCount.get() - stoppedCount.get() == 0) {
            if (!changingConfigurations) {
                val timestamp: Long = System.currentTimeMillis()
                timeTrackingRepository.trackSessionEnd(timestamp)
            }
        }
    }
}
