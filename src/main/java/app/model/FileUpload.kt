/*
 * Describes one file queued for upload, from local URI through server id and upload state, and
 * decides whether it passes a size limit.
 */
package app.model

import com.quaranix.messenger.android.io.model.UploadState

data class FileUpload(
    val id: String,
    val serverUid: String? = null,
    val localUri: String,
    val filename: String? = null,
    val contentType: String? = null,
    val length: Long? = null,
    val created: Long,
    val uploaded: Long? = null,
    val uploadState: UploadState = UploadState.WAITING,
    var sendOriginalFile: Boolean = false,
) {
    /**
     * Integer KiB check: 204,799 bytes gives 199 and passes, while 204,800 gives 200 and fails; a
     * null length counts as zero, and sendOriginalFile passes regardless.
     */
    val isSmallEnough: Boolean
        get() =
            sendOriginalFile || (length ?: 0L) / 1024 < 200L

    /**
     * Value of sendOriginalFile captured at construction.
     */
    private val initialSendOriginal = sendOriginalFile

    companion object {

        val VOICE_MESSAGE_PATTERN = Regex("voicemessage.*\\.m4a")

        val NONE: FileUpload? = null

        val DEFAULT by lazy {
            FileUpload(
                id = "",
                localUri = "",
                created = 0,
            )
        }
    }

}
