/*
 * RecyclerView callback that scrolls to the stored position, but only when the activity's
 * mediaPicker reports at least one item.
 */
package app.channel.ui

import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionAction(
    private val activity: MessagesActivityBase,
    private val recyclerPosition: Int,
) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        if (activity.mediaPicker.itemCount > 0) {
            recyclerView.scrollToPosition(recyclerPosition)
        }
    }
}
