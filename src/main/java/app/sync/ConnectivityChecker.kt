package app.sync

import android.content.Context
import app.analytics.isNetworkAvailable
import kotlinx.coroutines.delay
import java.io.IOException

/**
 * Network availability, and the retry of a network call that failed for want of a connection.
 */
object ConnectivityChecker {

    private const val ATTEMPTS = 3
    private const val FIRST_DELAY_MS = 1000L

    @JvmStatic
    fun isConnected(context: Context): Boolean = context.isNetworkAvailable()

    /**
     * Runs block; an IOException (no connection, timeout) runs it again after a growing delay,
     * up to three attempts in all, and the last one's error is thrown.
     */
    suspend fun <T> retry(block: suspend () -> T): T {
        var wait = FIRST_DELAY_MS
        repeat(ATTEMPTS - 1) {
            try {
                return block()
            } catch (e: IOException) {
                delay(wait)
                wait *= 2
            }
        }
        return block()
    }
}
