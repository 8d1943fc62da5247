/*
 * Subscribes an item to live like updates over websocket. It keeps one response observer per topic
 * subscription in the view model's webSocketListeners map, so each subscription gets at most one
 * observer.
 */
package app.timeline

import app.feed.commentSubscriptionToken
import app.chat.storage.TimelineListItem
import app.sync.TopicSubscriptionManager
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/*
 * Subscribing to live updates about likes of a particular timeline item
 */
internal fun subscribeForLikes (item: TimelineListItem, viewModel: TimelineViewModel) {
    // Items whose commentSubscriptionToken is null or blank get no subscription.
    item.timelineItem.commentSubscriptionToken.takeUnless { it.isNullOrBlank() }?.let {
        TopicSubscriptionManager.WebSocketTopicSubscription(
            item.timelineItem.realTargetId,
            TargetTypeEnum.TIMELINE_ITEM.value,
            item.timelineItem.commentSubscriptionToken,
            item.timelineItem.subscriptionDestination()
        ).also { subscription ->
            if (!viewModel.webSocketListeners.containsKey(subscription)) {
                (viewModel.webSocketListeners[subscription]
                    ?: TimelineResponseObserver.ResponseObserver(viewModel)).let {
                    // observeForever ignores lifecycle, so the observer stays registered until
                    // removeObserver is called with it. The map entry keeps that reference.
                    viewModel.webSocketSubscriptionManager.observe(subscription).observeForever(it)
                    viewModel.webSocketListeners[subscription] = it
                }
            }
        }
    }
}
