/*
 * Sets up the application process when Android starts it. onCreate restarts Koin with the core and
 * feature modules, then reads the injected collaborators to register the lifecycle observer, start
 * the bootstrapper, call sendPendingMessages and refresh settings, server version and permissions.
 * It then schedules its periodic WorkManager jobs by unique name with REPLACE, so each launch
 * swaps in a fresh request instead of adding another copy. Tracking work follows the permission
 * callback, and the feedback reminder depends on the stored domain. The static instance is set at
 * construction, before onCreate runs.
 */
package com.quaranix.messenger.android

import android.annotation.SuppressLint
import android.app.Application
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import bootstrap.Bootstrapper
import app.channel.ui.ChannelCoroutineScope
import app.channel.ui.ChannelReadReceiptSender
import com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker
import com.quaranix.messenger.android.io.network.AnalyticsTrackingWorker
import com.quaranix.messenger.android.io.network.SessionCheckWorker
import com.quaranix.messenger.android.io.workmanager.StorageCleanupWorker
import di.AppModules
import app.navigation2.FeatureManager
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlin.random.nextLong
import app.core.ServiceLifecycleObserver
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import app.chat.storage.SessionPreferences
import app.sync.PermissionManager
import app.sync.PreviewManager
import app.sync.SettingsManager
import app.sync.SyncWorkScheduler
import app.repository2.TranslationsProvider
import app.sync.updateServerVersion

open class CoyoApplication : Application() {
    /**
     * Every property delegated with by inject() is resolved lazily on first read, not at
     * construction. onCreate reads none of them until after startKoin, and that order must be
     * kept.
     */
    private val bootstrapper: Bootstrapper by inject()
    private val activityCallbacks: ServiceLifecycleObserver by inject()
    /** The same lifecycle observer, for callers that only ask whether the app is in the foreground. */
    val activityTracker: Lazy<ServiceLifecycleObserver> = lazy { activityCallbacks }
    private val config: SessionPreferences by inject()
    private val sessionManager: ChannelCoroutineScope by inject()
    private val stateStream: ChannelReadReceiptSender by inject()
    private val syncJob: PreviewManager by inject()
    private val backgroundJobs: SettingsManager by inject()
    private val settings: FeatureManager by inject()
    private val networkMonitor: PermissionManager by inject()
    private val workScheduler: SyncWorkScheduler by inject()
    private val resourceLocalizer: TranslationsProvider by inject()

    /**
     * Needed because the Disposable returned by subscribe() further down is discarded.
     */
    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        // Stopping any running Koin context first keeps startKoin from failing because a global
        // context is already started.
        stopKoin()
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@CoyoApplication)
            fragmentFactory()
            modules(AppModules.coreModules + AppModules.featureModules)
        }

        // The observer has to be registered here so it sees the first activity's lifecycle events.
        registerActivityLifecycleCallbacks(activityCallbacks)

        bootstrapper.start()

        // Replaces the no-op handler set in the companion init. From here on, errors that reach
        // RxJava's global handler are printed instead of silently dropped.
        RxJavaPlugins.setErrorHandler { error -> error.printStackTrace() }

        sessionManager.sendPendingMessages()

        // The returned subscription is never kept or disposed, so it lasts as long as the process.
        stateStream.sendStream.subscribe()

        // Capabilities are only requested when the shared preferences report a signed-in user.
        if (syncJob.sharedPrefs.isLoggedIn) {
            syncJob.getCapabilities()
        }

        backgroundJobs.updateSettings()
        backgroundJobs.updateServerVersion()

        networkMonitor.updatePermissions()

        // The callback may report more than once. Each true value re-enqueues the work under the
        // same unique name, and each false value cancels it.
        networkMonitor.observeTrackingPermission { trackingAllowed ->
            if (trackingAllowed) {
                // Fifteen minutes is WorkManager's minimum periodic interval. The 5-minute flex
                // lets each run start in the last 5 minutes of its window. Linear backoff with a
                // 10 s base waits about 10, 20, then 30 s on successive retries.
                val request =
                    PeriodicWorkRequestBuilder<AnalyticsTrackingWorker>(
                        15,
                        TimeUnit.MINUTES,
                        5,
                        TimeUnit.MINUTES
                    )
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .setRequiresStorageNotLow(true)
                                .build()
                        )
                        .addTag("TimeTrackingWorker")
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            10000,
                            TimeUnit.MILLISECONDS
                        )
                        .build()
                WorkManager.getInstance(workScheduler.context)
                    .enqueueUniquePeriodicWork(
                        "TimeTrackingWorker",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        request
                    )
            } else {
                // The tag and the unique name are the same string, so cancelling by either one
                // matches the request enqueued above.
                workScheduler.cancelWork("TimeTrackingWorker", applicationContext)
            }
        }

        // Resources are only handed to the translations provider once a domain has been stored.
        if (config.domain.isNotEmpty()) {
            resourceLocalizer.setResources(resources)
        }

        // Runs on every launch, so any "ModelSyncer" work that is still scheduled is removed.
        workScheduler.cancelWork("ModelSyncer", applicationContext)

        // With the flex equal to the 4-hour interval, a run may start anywhere in each window. It
        // also waits for the device to be idle and the battery not low.
        val storageCleanupRequest =
            PeriodicWorkRequestBuilder<StorageCleanupWorker>(
                4,
                TimeUnit.HOURS,
                4,
                TimeUnit.HOURS
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresDeviceIdle(true)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .addTag("StorageCleanupWorker")
                .build()

        WorkManager.getInstance(workScheduler.context)
            .enqueueUniquePeriodicWork(
                "StorageCleanupWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                storageCleanupRequest
            )

        // Runs only on a connected network with storage not low. Failed runs retry with the same
        // 10 s linear backoff as the tracking work.
        val sessionCheckRequest =
            PeriodicWorkRequestBuilder<SessionCheckWorker>(
                8,
                TimeUnit.HOURS,
                23,
                TimeUnit.HOURS
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresStorageNotLow(true)
                        .build()
                )
                .addTag("SessionCheckWorker")
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .build()

        WorkManager.getInstance(workScheduler.context)
            .enqueueUniquePeriodicWork(
                "SessionCheckWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                sessionCheckRequest
            )

        // The worker's domain, or none yet (the worker waits for the sign-in and ends on another
        // tenant), gets the reminder. Any other domain cancels it below. REPLACE also
        // draws a new random initial delay on every launch.
        if (config.domain.isEmpty() || config.domain == "core.intranet.example") {
            // This job has a 60-minute interval and no flex. Network is not required, and only a
            // low battery holds it back.
            WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork(
                    "FeedbackReminderWorker",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    PeriodicWorkRequestBuilder<FeedbackReminderWorker>(
                        60,
                        TimeUnit.MINUTES
                    )
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                                .setRequiresBatteryNotLow(true)
                                .setRequiresCharging(false)
                                .setRequiresStorageNotLow(false)
                                .setRequiresDeviceIdle(false)
                                .build()
                        )
                        .addTag("FeedbackReminderWorker")
                        // First run starts after a random delay of 30 to 1800 seconds
                        .setInitialDelay(
                            Random.nextLong(30L..1800L),
                            TimeUnit.SECONDS
                        )
                        .build()
                )
        } else {
            // Cancels by unique name, so a reminder scheduled earlier under another domain is
            // removed.
            WorkManager.getInstance(this).cancelUniqueWork("FeedbackReminderWorker")
        }
    }

    companion object {
        /**
         * Accessing this before the constructor has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: CoyoApplication

        /**
         * Runs when the class is loaded, before any instance exists. Until onCreate installs the
         * printing handler, RxJava errors sent to the global handler are dropped.
         */
        init {
            RxJavaPlugins.setErrorHandler { }
        }
    }

    init {
        // Set during construction, before Android calls onCreate. Code running inside onCreate can
        // therefore already read instance.
        instance = this
    }
}
