/*
 * A no-argument action that tells the adapter's create-item callback that the subscription
 * changed.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter

class AdapterRefreshAction(
    private val adapter: TimelineAdapter
):() -> Unit {
    override fun invoke() {
        adapter.onClickTimelineCreateItem.onSubscriptionChanged()
    }
}
