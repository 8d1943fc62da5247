/*
 * Keeps one STOMP topic subscription per destination-and-target key and exposes each one as
 * LiveData. The first observe call for a key subscribes through the session's WebSocket service
 * and records the key. Without a service, observe only creates an empty MediatorLiveData, which a
 * later subscribe under the same key feeds. subscribeTopic builds the selector header, maps frames
 * into WebSocketResponse and forwards them into that per-key mediator.
 */
package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.Flowable
import androidx.lifecycle.MediatorLiveData
import app.wiki.LiveDataForwarder
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import app.logging.Logger2
import app.session.AuthSessionManager
import ua.naiksoftware.stomp.dto.StompHeader

class TopicSubscriptionManager(
    val webSocketServiceStarter: AuthSessionManager,
) {
    val subscriptions = HashMap<String, WebSocketTopicSubscription>()
    val liveDataByKey = LinkedHashMap<String, LiveData<WebSocketResponse>>()
    val mutableByKey = LinkedHashMap<String, MediatorLiveData<WebSocketResponse>>()

    private fun WebSocketService.hasBackwardCompatibilityForTargetType(): Boolean {
        // The target type is appended only for older backends. For example, 20.3 gives true, 20.4
        // false, 21.0 true and 22.x false. An unknown version gives false, and majors below 1 fall
        // through to true.
        val version = sessionPreferences.backendVersion ?: return false
        return when (version.major) {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 -> true
            20 -> version.minor < 4
            21 -> version.minor < 1
            in 22..Int.MAX_VALUE -> false
            else -> true
        }
    }

    fun WebSocketService.subscribeTopic(subscription: WebSocketTopicSubscription) {
        run {
            // For example, target 42 with type CHANNEL gives 42.CHANNEL on older backends and
            // plain 42 otherwise.
            val subscribedTopic: String = StringBuilder(subscription.targetId).apply {
                if (hasBackwardCompatibilityForTargetType() && subscription.targetType != null) {
                    append('.')
                    append(subscription.targetType)
                }
            }.toString()

            val headers: MutableList<StompHeader> = mutableListOf(
                StompHeader(
                    "selector",
                    "headers.toSubscribe=='$subscribedTopic'"
                )
            )

            subscription.subscriptionToken?.let {
                headers.add(
                    StompHeader(
                        "subscriptionToken",
                        it
                    )
                )
            }

            Logger2.log("WebSocket, targetType: " + subscription.targetType)
            Logger2.log("WebSocket, headers: " + headers.map { "${it.key}: ${it.value}\n" })

            val observable = client
                .topic(subscription.destination.path(), headers)
                .map(MessageMapper(this, 0))
                .onErrorReturn { WebSocketResponse.Failed }
            val liveData = (observable as Flowable<WebSocketResponse>).toLiveData()
            liveDataByKey[subscription.key] = liveData
            // Reuses any mediator already handed out by observe, so its existing observers receive
            // this topic's data.
            mutableByKey[subscription.key] = (mutableByKey[subscription.key]
                ?: MediatorLiveData()).apply {
                addSource(liveData, LiveDataForwarder(this, 9))
            }
        }
    }

    fun observe(
        subscription: WebSocketTopicSubscription,
    ): LiveData<WebSocketResponse> {
        webSocketServiceStarter.webSocketService?.let {
            // Repeated observe calls for one key subscribe only once and share the same mediator.
            if (!subscriptions.containsKey(subscription.key)) {
                it.subscribeTopic(subscription)
                subscriptions[subscription.key] = subscription
            }
        } ?: run { mutableByKey.getOrPut(subscription.key) { MediatorLiveData() } }
        return mutableByKey[subscription.key] ?: MediatorLiveData()
    }
	
	data class WebSocketTopicSubscription(
        val targetId: String,
        val targetType: String?,
        val subscriptionToken: String?,
        val destination: WebSocketService.SubscriptionDestination,
    ) {
        /** One subscription per destination and target. */
        val key: String
            get() = "${destination.path()}/$targetId"
    }
}
