package com.quaranix.messenger.android.io.workmanager

/**
 * WorkResult provides all available work results.
 * This result is mapped to ListenableWorker.Result.
 */
enum class WorkResult {
    /**
     * Each value maps one to one onto ListenableWorker.Result success, failure and retry in the
     * cleanup worker.
     */
    SUCCESS,
    FAILED,
    RETRY
}
