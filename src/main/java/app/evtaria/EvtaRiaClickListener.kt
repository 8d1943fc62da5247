package app.evtaria

import android.view.View
import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * Follow button of a page row: [mode] 0 unsubscribes from the page, 1 subscribes to it.
 */
class EvtaRiaClickListener(
    private val holder: PageViewHolder,
    private val page: Page,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> holder.onActionClickPage.onUnsubscribeClick(page)
            else -> holder.onActionClickPage.onSubscribeClick(page)
        }
    }
}
