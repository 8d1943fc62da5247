package app.documents

import app.paging.ListItem
import com.quaranix.messenger.android.io.persistence.data.FileDetails

/**
 * Row of the documents app list: one file or folder, keyed by its id.
 */
data class DocumentItem(val file: FileDetails) : ListItem<String>() {
    override val content: String
        get() = file.id
}
