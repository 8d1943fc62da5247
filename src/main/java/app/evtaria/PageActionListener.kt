/*
 * Callbacks that subscribe to or unsubscribe from a page.
 */
package app.evtaria

import com.quaranix.messenger.android.io.persistence.data.Page

interface PageActionListener {
    fun onSubscribeClick(page: Page)

    fun onUnsubscribeClick(page: Page)
}
