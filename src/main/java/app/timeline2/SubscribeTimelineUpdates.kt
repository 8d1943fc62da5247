/*
 * Registers a WebSocket observer for a timeline item's comment updates. Each observer is stored in
 * webSocketObservers under its subscription, so repeated calls for the same item add no second
 * observer.
 */
package app.timeline2

import app.feed.commentSubscriptionToken
import app.model.TimelineItem
import app.observer.ObserverDispatcher
import app.sync.TopicSubscriptionManager
import androidx.lifecycle.Observer
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.WebSocketService

/**
 * Subscribes for updates of the [latestTimelineItem]
 */
fun TimelineDetailsViewModel.subscribeTimelineUpdates(latestTimelineItem: TimelineItem?) {
    // Nothing happens for a null item or for a null or blank commentSubscriptionToken.
    latestTimelineItem?.let { timelineItem ->
        timelineItem.commentSubscriptionToken
            ?.takeIf { it.isNotBlank() }
            ?.let {
                // The subscription is the map key, so duplicate detection relies on its equality
                // across calls.
                val subscription = TopicSubscriptionManager.WebSocketTopicSubscription(
                    timelineItem.realTargetId,
                    TargetTypeEnum.TIMELINE_ITEM.value,
                    timelineItem.commentSubscriptionToken,
                    WebSocketService.SubscriptionDestination.TimelineItem
                )

                // Check if the observer already exists
                if (!webSocketObservers.containsKey(subscription)) {
                    // ObserverDispatcher wraps this view model and is cast to
                    // Observer<WebSocketResponse> to match the observed LiveData.
                    with(ObserverDispatcher(this) as Observer<WebSocketResponse>) {
                        // observeForever has no lifecycle owner, so the observer stays attached
                        // until it is removed. Keeping it in webSocketObservers holds the
                        // reference that removal needs.
                        webSocketSubscriptionManager.observe(subscription).observeForever(this)
                        webSocketObservers[subscription] = this
                    }
                }
            }
    }
}
