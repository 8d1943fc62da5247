package com.quaranix.messenger.android.io.network

import hi.a0_2
import java.io.File
import java.io.FileInputStream
import app.sync.UploadState2
import uk.a_2
import wi.g_2

/**
 * A request body for a file that allows tracking the upload progress.
 */
class FileRequestBody(mediaType: a0_2, private val file: File) : UploadState2(mediaType) {
    override fun a(): Long {
        return file.length()
    }

    /**
     * Streams the file in 16 KiB chunks, reporting percentage progress after each chunk; for
     * example, 32 KiB of a 64 KiB file reports 50.
     */
    override fun c(sink: g_2) {

        val contentLength = a()
        var readSoFar = 0L

        FileInputStream(file).use {
            val buffer = ByteArray(1024 * 16)
            var read = it.read(buffer)
            while (read != -1) {

                // Cancellation is checked before each chunk is written, so at most one chunk goes
                // out after cancel is requested.
                if (cancelled.get()) {
                    // cancelled
                    throw UploadCancelledException()
                }

                readSoFar += read
                sink.n(buffer, 0, read)
                read = it.read(buffer)
                // An empty file has length 0, but the loop never runs for it, so no division by
                // zero is reported.
                val percentage = readSoFar.toFloat() / contentLength * 100f
                a_2.a("Upload progress $percentage")
                progress.j(percentage)
            }
        }
    }
}
