package com.quaranix.messenger.android.io.network

import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Plays the device's scheduler for one run of a worker: the app's WorkManager builds the worker
 * with its own WorkerFactory, and the main looper runs while the work is under way.
 */
object WorkerRun {
    fun run(worker: Class<out ListenableWorker>, input: Data = Data.EMPTY): ListenableWorker.Result {
        val context = RuntimeEnvironment.getApplication()
        val workManager = WorkManagerImpl.getInstance(context)
        val done = SettableFuture.create<Void>()
        done.set(null)
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, listOf(worker.name), WorkerParameters.RuntimeExtras(), 0, 0,
            { it.run() }, workManager.workTaskExecutor, workManager.configuration.workerFactory,
            { _, _, _ -> done }, { _, _, _ -> done }
        )
        val instance = workManager.configuration.workerFactory
            .createWorkerWithDefaultFallback(context, worker.name, parameters)!!
        val future = instance.startWork()
        val until = System.currentTimeMillis() + 20_000
        while (!future.isDone && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return future.get()
    }
}
