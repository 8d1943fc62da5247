package app.sync

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable

/**
 * Wraps WorkManager's internal cancel-by-tag runnable; the context parameter, not the property,
 * picks the instance.
 */
class SyncWorkScheduler(val context: Context) {

    /**
     * Cancels all work with the given tag
     */
    fun cancelWork(workTag: String, context: Context) {
        //Attempt to cancel is passed to Executor
        val workManager = WorkManagerImpl.getInstance(context)
        // Cancellation runs on WorkManager's serial task executor, so this returns before the work
        // is cancelled.
        val cancelRunnable = CancelWorkRunnable.forTag(workTag, workManager)
        workManager.workTaskExecutor.serialTaskExecutor.execute(cancelRunnable)
    }

}
