/*
 * Builds an upload request body for a local file, compressing it first when it is a still image
 * and the caller has not opted out.
 */
package app.repository

import app.sync.UploadState2
import app.ui3.isImageMimeType
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.FileRequestBody
import com.quaranix.messenger.android.util.FileCompressor
import okhttp3.MediaType.Companion.toMediaType
import timber.log.Timber
import java.io.File
import java.io.IOException

class ImageRequestBodyFactory(
    val coyoApi: CoyoApiInterface,
    private val imageCompressor: FileCompressor,
) {

    fun createRequestBody(mimeType: String, uri: String, skipCompression: Boolean): UploadState2 {
        // Compression needs all three conditions: an image MIME type, a type other than image/gif,
        // and skipCompression false; for example, image/gif or skipCompression=true goes to the
        // raw-file branch.
        return if (mimeType.isImageMimeType() && mimeType != "image/gif" && !skipCompression) {
            // OkHttp's toMediaType throws IllegalArgumentException on a malformed MIME string, in
            // either branch.
            val mediaType = mimeType.toMediaType()
            val compressedImage = try {
                imageCompressor.compressFile(File(uri))
            } catch (e: IOException) {
                // Fall back to the original file when compression fails
                Timber.d(e)
                File(uri)
            }
            FileRequestBody(mediaType, compressedImage)
        } else {
            // Non-image types, GIFs and skipped compression send the file at uri unchanged under
            // its declared type.
            FileRequestBody(mimeType.toMediaType(), File(uri))
        }
    }

    enum class ImageType {
        AVATAR,
        COVER
    }
}
