/*
 * Creates low-priority threads for API work, each named with an Api prefix.
 */
package app.di

import java.util.concurrent.ThreadFactory

class ApiThreadFactory : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread =
            Thread(runnable).apply {
                // MIN_PRIORITY is 1, so these threads run at priority 4, one below NORM_PRIORITY.
                priority = Thread.MIN_PRIORITY + 3
                // The default name of a new Thread is like Thread-7, which becomes ApiThread-7.
                name = "Api" + name
            }
}
