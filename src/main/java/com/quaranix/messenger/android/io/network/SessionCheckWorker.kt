/*
 * Runs a session check as a WorkManager job. It builds a SessionValidator from Koin-injected
 * preferences, the logout manager, the API interface and the scheduler named "ApiScheduler", then
 * maps the validator's WorkResult onto the worker's Result. Any exception thrown during the check
 * is logged and becomes a failure, so WorkManager does not retry it.
 */
package com.quaranix.messenger.android.io.network

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.workmanager.WorkResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import io.reactivex.Scheduler
import app.chat.storage.SessionPreferences
import app.ui2.LogoutManager
import timber.log.Timber

class SessionCheckWorker(val context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters),
        KoinComponent {
    private val sharedPrefsStorage by inject<SessionPreferences>()
    private val logoutUseCase by inject<LogoutManager>()
    private val onboardApiInterface by inject<OnboardApiInterface>()
    private val apiScheduler by inject<Scheduler>(named("ApiScheduler"))

    @SuppressLint("RxJava2SubscribeMissingOnError")
    override fun doWork(): Result {

        Timber.d(SessionCheckWorker::class.java.simpleName)

        val sessionValidator = SessionValidator(context, sharedPrefsStorage, logoutUseCase, apiScheduler, onboardApiInterface)

        return try {
            // RETRY, which the validator returns when there is no connectivity, lets WorkManager
            // reschedule the job under its backoff policy.
            when (sessionValidator.checkSession()) {
                WorkResult.SUCCESS -> Result.success()
                WorkResult.FAILED -> Result.failure()
                WorkResult.RETRY -> Result.retry()
            }
        } catch (t: Exception) {
            Timber.e(t)
            Result.failure()
        }
    }
}
