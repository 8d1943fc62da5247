/*
 * Forwards the holder's current page to the adapter's selection handler, and does nothing when the
 * holder is bound to no item.
 */
package app.evtaria

import com.quaranix.messenger.android.feature.evtaria.PageAdapter

class PageAdapterNotifier(private val holder: PageViewHolder, private val adapter: PageAdapter) : () -> Unit {
    override fun invoke() {
        val item = holder.currentItem
        if (item != null) {
            adapter.pageItemClickedHandler.onPageSelected(item.page)
        }
    }
}
