/*
 * Shows the comments screen's scroll-to-bottom overlay five seconds after run starts; the
 * fragment's view must still exist at that point.
 */
package app.feed

import android.view.View
import app.ui3.fadeIn
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import kotlinx.coroutines.delay

class ScrollToBottomOverlayCoroutine(private val fragment: CommentsFragment) {

    suspend fun run() {
        delay(5000L)
        val scrollToBottomOverlayElement: View =
            fragment.view?.findViewById<View>(R.id.scrollToBottomOverlay)!!

        scrollToBottomOverlayElement.fadeIn()
    }
}
