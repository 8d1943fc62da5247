/*
 * Runs the injected storage cleanup as a background job and converts its WorkResult into the
 * matching worker Result, logging any exception and reporting it as failure.
 */
package com.quaranix.messenger.android.io.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.storage.cleanup.StorageCleanup

/**
 * StorageCleanupWorker runs the storage cleanup and maps its result to a worker result.
 */

class StorageCleanupWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams),
    KoinComponent {

    /**
     * Resolved lazily through Koin on first use inside doWork.
     */
    val cacheService: StorageCleanup by inject()

    override suspend fun doWork() = coroutineScope {
        Logger2.info("StorageCleanupWorker running")
        try {
            // The when covers all three WorkResult values, so it needs no else branch.
            when (cacheService.run()) {
                WorkResult.SUCCESS -> Result.success()
                WorkResult.FAILED -> Result.failure()
                WorkResult.RETRY -> Result.retry()
            }
        } catch (e: Exception) {
            Logger2.error(e)
            // An exception yields failure, not retry.
            Result.failure()
        }
    }
}
