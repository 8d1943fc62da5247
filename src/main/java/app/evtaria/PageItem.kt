package app.evtaria

import com.quaranix.messenger.android.io.persistence.data.Page
import recycler.ListItem

/**
 * The page id serves as the list item id, so items compare by page.
 */
data class PageItem(val page: Page) : ListItem() {
    override fun getItemId(): Any? {
        return this.page.pageId;
    }
}
