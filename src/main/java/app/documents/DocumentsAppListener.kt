package app.documents

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/**
 * Clicks on a documents list row: the row itself, or its options button.
 */
interface DocumentsAppListener {
    fun onFileClicked(file: FileDetails)

    fun showFileOptions(file: FileDetails)
}
