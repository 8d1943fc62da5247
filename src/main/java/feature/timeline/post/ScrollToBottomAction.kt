/*
 * Smoothly scrolls the post form's scroll view until the bottom edge of its last child, plus the
 * view's bottom padding, lines up with the bottom of the view.
 */
package feature.timeline.post

import androidx.core.widget.NestedScrollView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity

class ScrollToBottomAction(
    val activity: CreateTimelineItemActivity
) : () -> Unit {
    override fun invoke() {
        val scrollView: NestedScrollView = this.activity.findViewById(R.id.createTimelineItemScrollView)
        // Distance from the current position to the bottom of the last child
        val child_height = scrollView.getChildAt(
            scrollView.childCount - 1
        ).bottom + scrollView.paddingBottom - scrollView.height
        
        // For example, a last-child bottom of 2000, paddingBottom 16 and height 800 give a target
        // of 1216. At scrollY 1000 this scrolls by 216; at 1216 it scrolls by 0. The view needs at
        // least one child.
        scrollView.smoothScrollBy(
            0,
            child_height - scrollView.getScrollY()
        )
    }
}
