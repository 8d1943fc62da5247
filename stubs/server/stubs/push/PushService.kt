// Stand-in for Firebase Cloud Messaging's servers, which can't be reached here: it issues this
// device's token to the app's messaging service, as Firebase does on first start, and delivers to
// it the push messages that the backend stand-in addressed to that token.
package stubs.push

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import stubs.server.Backend
import java.util.UUID

class PushService(private val serviceClass: Class<out FirebaseMessagingService>) {

    val token = "device-" + UUID.randomUUID()

    private val service by lazy { Robolectric.setupService(serviceClass) }

    fun issueToken() = service.onNewToken(token)

    /** Delivers the messages waiting for this device; returns how many. */
    fun deliver(): Int {
        val mine = Backend.takePushes(token)
        for (data in mine) {
            val bundle = Bundle()
            data.forEach { (key, value) -> bundle.putString(key, value) }
            bundle.putString("google.message_id", UUID.randomUUID().toString())
            service.onMessageReceived(RemoteMessage(bundle))
        }
        return mine.size
    }
}
