/*
 * Makes threads with priority 9 and a "Db" name prefix.
 */
package app.di

import java.util.concurrent.ThreadFactory

class DbThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        return Thread(r).apply {
            priority = 9
            // Here name is the thread's default, so "Thread-3" becomes "DbThread-3".
            name = "Db${name}"
        }
    }
}
