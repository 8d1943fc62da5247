package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Margin of list items: [defaultMargin] pixels above every item but the first; with
 * [createAddContactSeparator] the first item gets it too, and the last item gets [extra] pixels
 * below it.
 */
class ContactsConfig @JvmOverloads constructor(
    private val defaultMargin: Int = 0,
    private val createAddContactSeparator: Boolean = false,
    private val extra: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position > 0 || createAddContactSeparator) outRect.top = defaultMargin
        if (position == state.itemCount - 1) outRect.bottom = extra
    }
}
