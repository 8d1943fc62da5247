package app.feed

import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.home.news.CommentsFragment

/**
 * Scrolls the comment attachments to [position], once their item animations are done; skipped
 * while the attachment list is empty.
 */
class ScrollToPositionAction(
    private val fragment: CommentsFragment,
    private val position: Int
) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        if (fragment.getAttachmentsAdapter().itemCount > 0) {
            recyclerView.smoothScrollToPosition(position)
        }
    }
}
