/*
 * Request body base whose content type is fixed at construction, carrying progress LiveData posted
 * as 0 and an uploading flag starting false for subclasses to update.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.concurrent.atomic.AtomicBoolean

abstract class UploadState2(
    val mediaType: MediaType
) : RequestBody() {
    override fun contentType(): MediaType {
        return mediaType
    }

    val progress = MutableLiveData<Float>().apply {
        postValue(0f)
    }

    val uploading =
        AtomicBoolean(
            false
        )
}
