/*
 * Background job that, once connectivity and login are confirmed, turns each stored time-tracking
 * record into a TimeTrackingRequest and sends the batch through SyncRepository, then triggers the
 * reached-entity and visited-entity uploads. Dependencies are resolved from Koin lazily, on first
 * use inside doWork.
 */
package com.quaranix.messenger.android.io.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quaranix.messenger.android.io.model.send.TimeTrackingPayloadRequest
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import app.analytics.isNetworkAvailable
import app.core.toIso8601
import koin.KoinOwner
import app.logging.Logger2
import app.repository2.AnalyticsEventRepository
import app.repository2.SendVisitedEntitiesLauncher
import app.repository2.SyncRepository
import app.chat.storage.SessionPreferences

@Suppress("BlockingMethodInNonBlockingContext")
/**
 * Uploads pending time trackings and tracked entities; requires connectivity and an active login.
 */
class AnalyticsTrackingWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinOwner {

    /**
     * Because the network check runs first, this lookup is skipped entirely when offline.
     */
    private val tracker: SessionPreferences by lazy {
        getKoin().get()
    }

    private val timeTrackingSender: SyncRepository by lazy {
        getKoin().get()
    }

    private val trackingRepository: AnalyticsEventRepository by lazy {
        getKoin().get()
    }

    override suspend fun doWork(): Result {
        try {
            Logger2.d("AnalyticsTrackingWorker")

            // Both cases return failure rather than retry, so this run is not retried.
            if (context.isNetworkAvailable().not() || tracker.isLoggedIn.not()) {
                return Result.failure()
            } else {
                timeTrackingSender.apply {

                    // upload time tracking
                    getAllTracking().let {
                        // An empty list skips the send; each record's end time serves as both the
                        // event time and the payload's upper bound, with a fixed client label.
                        if (it.isNotEmpty()) sendToServer(it.map { timeTracking ->
                            TimeTrackingRequest(
                                time = timeTracking.endTime.toIso8601(),
                                payload = TimeTrackingPayloadRequest(
                                    from = timeTracking.startTime.toIso8601(),
                                    to = timeTracking.endTime.toIso8601(),
                                    "mobile-app-android"
                                )
                            )
                        })
                    }
                }

                // Reached only if the time-tracking step did not throw.
                trackingRepository.apply {
                    sendReachedEntitiesToServer()
                    SendVisitedEntitiesLauncher(this).sendVisitedEntitiesToServer()
                }

                return Result.success()
            }
        } catch (ex: Exception) {
            Logger2.e("AnalyticsTrackingWorker%s ", ex.localizedMessage)
            return Result.failure()
        }
    }
}
