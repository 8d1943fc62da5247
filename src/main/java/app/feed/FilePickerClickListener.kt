package app.feed

import androidx.paging.PagedList
import com.quaranix.messenger.android.feature.home.news.CommentsFragment

/**
 * Runs once a new page of comments is shown: a list that was at its start (it could not scroll
 * up before the page came) is kept at its start, so the newest comments stay in sight; a list the
 * user had scrolled keeps its place. The comments count as loaded from then on.
 */
class FilePickerClickListener(
    private val fragment: CommentsFragment,
    private val wasScrolledAway: Boolean,
    private val comments: PagedList<Any?>
) : Runnable {
    override fun run() {
        if (!wasScrolledAway && comments.isNotEmpty()) {
            fragment.commentsLayoutManager.scrollToPosition(0)
        }
        fragment.isLoaded = true
    }
}
