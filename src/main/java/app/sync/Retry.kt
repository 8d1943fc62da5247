package app.sync

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs block up to times times (3 unless given): a failed attempt is run again, and the last attempt's error is
 * thrown. Cancellation is never retried.
 */
suspend fun <T> retry(times: Int = 3, block: suspend () -> T): T {
    repeat(times - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // tried again below
        }
    }
    return block()
}
