package scroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import kotlin.jvm.internal.Ref

/**
 * The second step of a long smooth scroll: after the jump close to the target, scrolls the rest of
 * the way smoothly.
 */
class ScrollRunnable(
    private val layoutManager: SmootherScrollingLinearLayoutManager,
    private val targetScrollRange: Ref.IntRef,
    private val position: Int,
    private val height: Int,
    private val view: View,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        layoutManager.scrollToChild(targetScrollRange.element, position, height, view, recyclerView)
    }
}
