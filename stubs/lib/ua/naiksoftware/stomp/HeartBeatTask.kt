// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: sends the
// client's heart-beats (an empty line) at the agreed interval while connected.
package ua.naiksoftware.stomp

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ua.naiksoftware.stomp.dto.StompCommand
import ua.naiksoftware.stomp.dto.StompMessage

class HeartBeatTask(private val sendHeartBeat: (String) -> Unit) {

    /** Interval of the client's heart-beats in ms; 0 sends none. */
    var clientHeartbeat = 0
    var serverHeartbeat = 0

    private var task: Disposable? = null

    /** Reads a received frame: on CONNECTED the beats start at the interval both sides accept. */
    fun consumeHeartBeat(message: StompMessage): Boolean {
        if (message.stompCommand == StompCommand.CONNECTED) {
            val serverWants = message.findHeader("heart-beat")?.split(',')?.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
            if (clientHeartbeat > 0 && serverWants > 0) start(maxOf(clientHeartbeat, serverWants).toLong())
        }
        return message.stompCommand != StompCommand.UNKNOWN
    }

    private fun start(interval: Long) {
        shutdown()
        task = Observable.interval(interval, interval, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribe({ sendHeartBeat("\r\n") }, { })
    }

    fun shutdown() {
        task?.dispose()
        task = null
    }
}
