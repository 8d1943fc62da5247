/*
 * Callback that is told which page was selected, as PageAdapterNotifier reports it.
 */
package app.evtaria

import com.quaranix.messenger.android.io.persistence.data.Page

interface PageSelectionListener {
    fun onPageSelected(page: Page)
}
