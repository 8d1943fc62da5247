package app.documents

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/**
 * Implemented by the screen hosting a nested documents list, which opens a subfolder in place.
 */
interface DocumentsFolderListener {
    fun openFolder(file: FileDetails)
}
