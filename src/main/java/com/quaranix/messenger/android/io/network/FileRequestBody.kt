/*
 * Streams a file into an OkHttp request body in 16 KiB chunks, posting percent progress to the
 * inherited `progress` and throwing UploadCancelledException when the inherited `uploading` flag
 * reads true.
 */
package com.quaranix.messenger.android.io.network

import okhttp3.MediaType
import java.io.File
import java.io.FileInputStream
import app.sync.UploadState2
import okio.BufferedSink
import timber.log.Timber

/**
 * A request body for a file that allows tracking the upload progress.
 */
class FileRequestBody(mediaType: MediaType, private val file: File) : UploadState2(mediaType) {
    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {

        val contentLength = contentLength()
        var readSoFar = 0L

        FileInputStream(file).use {
            val buffer = ByteArray(1024 * 16)
            var read = it.read(buffer)
            while (read != -1) {

                if (uploading.get()) {
                    // cancelled
                    throw UploadCancelledException()
                }

                readSoFar += read
                sink.write(buffer, 0, read)
                read = it.read(buffer)
                // For a 32768-byte file the first chunk gives 16384 / 32768 * 100 = 50 and the
                // second gives 100; an empty file never enters the loop, so nothing is posted.
                val percentage = readSoFar.toFloat() / contentLength * 100f
                Timber.d("Upload progress $percentage")
                progress.postValue(percentage)
            }
        }
    }
}
