package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of list items: [spacing] pixels below every item but the last. With [includeEdge] the
 * first item gets [edge] pixels above it and the last item [edge] below it; without, [edge] is
 * the inset on both sides of every item.
 */
class BottomItemDecoration @JvmOverloads constructor(
    private val spacing: Int = 0,
    private val edge: Int = 0,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isLast = position == state.itemCount - 1
        if (includeEdge) {
            if (position == 0) outRect.top = edge
            outRect.bottom = if (isLast) edge else spacing
        } else {
            outRect.left = edge
            outRect.right = edge
            outRect.bottom = if (isLast) 0 else spacing
        }
    }
}
