/*
 * Restarts the WebSocket connection by disconnecting, waiting 250 ms, then connecting again.
 */
package app.sync

import com.quaranix.messenger.android.io.network.WebSocketService
import kotlinx.coroutines.delay

class ReconnectTimerCoroutine(
    private val service: WebSocketService
) {
    suspend fun execute() {
        service.disconnect()
        delay(250L)
        service.connect()
    }
}
