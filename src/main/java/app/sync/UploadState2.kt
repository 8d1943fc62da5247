package app.sync

import androidx.lifecycle.g0_2
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.concurrent.atomic.AtomicBoolean

abstract class UploadState2(
    val mediaType: MediaType
) : RequestBody() {
    /**
     * Every request body built on this class reports the media type given at construction.
     */
    override fun contentType(): MediaType {
        return mediaType
    }

    /**
     * Progress starts at 0 before any bytes are written.
     */
    val progress = g0_2<Float>().apply {
        j(0f)
    }

    /**
     * Starts false; the atomic flag lets several threads check and switch upload state without a
     * lock.
     */
    val uploading =
        AtomicBoolean(
            false
        )
}
