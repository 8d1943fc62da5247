/*
 * Smoothly scrolls a RecyclerView to a fixed position, but only while the activity's adapter holds
 * at least one item.
 */
package feature.timeline.post

import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity

class ScrollToPositionAction(
    val activity: CreateTimelineItemActivity,
    val position: Int
) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        // The count comes from activity.adapter, not from the recyclerView argument; with zero
        // items the call does nothing.
        if (this.activity.adapter.itemCount > 0) {
            recyclerView.smoothScrollToPosition(position)
        }
    }
}
