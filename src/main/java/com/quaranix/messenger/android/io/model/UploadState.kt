package com.quaranix.messenger.android.io.model

import androidx.annotation.Keep

/**
 * State of a file to be uploaded.
 */
@Keep
enum class UploadState {
    /**
     * Upload states for a file, listed in enum ordinal order.
     */
    WAITING,
    QUEUED,
    COPIED,
    UPLOADING,
    UPLOADED,
    ERROR,
}
