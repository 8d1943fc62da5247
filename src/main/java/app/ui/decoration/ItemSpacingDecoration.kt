package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between list items: horizontalPx to the left and verticalPx above every item but the
 * first.
 */
class ItemSpacingDecoration(
    private val horizontalPx: Int,
    private val verticalPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        outRect.left = horizontalPx
        outRect.top = verticalPx
    }
}
