package app.network

import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs block up to [times] times, waiting [initialDelayMs] before the first retry and twice as long
 * before each further one; the last attempt's error is thrown. Cancellation is never retried.
 */
suspend fun <T> retryWithBackoff(
    times: Int = 3,
    initialDelayMs: Long = 500,
    block: suspend () -> T
): T {
    var delayMs = initialDelayMs
    repeat(times - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            delay(delayMs)
            delayMs *= 2
        }
    }
    return block()
}
