/*
 * Scrolls a RecyclerView to its first item, and does nothing when the fragment's contacts adapter
 * is empty.
 */
package app.createchannel2

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopListener constructor(
        private val fragment: CreateChannelContactsFragment
) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        if (fragment.contactsAdapter.itemCount > 0) {
            recyclerView.scrollToPosition(0)
        }
    }
}
