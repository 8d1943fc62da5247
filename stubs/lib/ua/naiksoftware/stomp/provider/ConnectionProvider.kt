// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: the raw text
// connection that the STOMP client speaks over.
package ua.naiksoftware.stomp.provider

import io.reactivex.Completable
import io.reactivex.Observable
import ua.naiksoftware.stomp.dto.LifecycleEvent

interface ConnectionProvider {

    /** Received text frames; subscribing opens the connection if it is not open. */
    fun messages(): Observable<String>

    /** Sends one text frame once subscribed; fails while the connection is not open. */
    fun send(stompMessage: String): Completable

    fun lifecycle(): Observable<LifecycleEvent>

    /** Closes the connection. */
    fun disconnect()
}
