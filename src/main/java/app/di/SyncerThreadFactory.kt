/*
 * Makes minimum-priority threads named by prefixing the JVM default name, so Thread-3 becomes
 * SyncerThread-3.
 */
package app.di

import java.util.concurrent.ThreadFactory

class SyncerThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread: Thread = Thread(runnable)
        thread.setPriority(Thread.MIN_PRIORITY)
        thread.setName("Syncer" + thread.getName())
        return thread
    }
}
