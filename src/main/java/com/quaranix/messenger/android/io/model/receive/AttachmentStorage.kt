/*
 * Enumerates the storage kinds an attachment response can report, including UNKNOWN.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

@Keep
enum class AttachmentStorage {
    LOCAL_BLOB_STORAGE,
    LOCAL_FILE_LIBRARY,
    G_SUITE,
    OFFICE_365,
    UNKNOWN
}
