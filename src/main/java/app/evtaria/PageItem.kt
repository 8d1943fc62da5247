/*
 * List row that wraps a page and exposes the page id as its content.
 */
package app.evtaria

import com.quaranix.messenger.android.io.persistence.data.Page
import app.paging.ListItem

data class PageItem(val page: Page) : ListItem<Any?>() {
    override val content: Any?
        get() = this.page.pageId
}
