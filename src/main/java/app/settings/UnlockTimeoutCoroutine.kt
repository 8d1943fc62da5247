/*
 * Timer started by AppLockTimeOutDelegate.unlock. It shares noInteractionCounter with the
 * delegate, so a reset there restarts the count.
 */
package app.settings

import com.quaranix.messenger.android.feature.settings.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import app.logging.Logger2

// Counts idle intervals and locks the app once twelve of them have passed.
suspend fun CoroutineScope.unlockTimeoutCoroutine(delegate: AppLockTimeOutDelegate) {
    while (true) {
        // 50 000 ms per interval, so twelve intervals lock the app 600 s after the last reset.
        delay(50000L)
        val no = ++delegate.noInteractionCounter
        Logger2.log("noInteractionCounter: $no")
        if (no >= 12) {
            Logger2.log("Timeout occurred")
            // setValue must run on the main thread, so the delegate's dispatcher has to be the
            // main dispatcher.
            delegate.appUnlockedInternal.value = false
            // Cancels this coroutine's scope, so the next delay throws and the loop ends after
            // locking once.
            cancel("Timeout occurred", TimeoutException)
        }
    }
}
