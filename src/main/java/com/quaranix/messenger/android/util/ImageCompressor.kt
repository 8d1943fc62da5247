/*
 * Implements FileCompressor by passing the file to the given Compressor's compressToFile and
 * returning its result.
 */
package com.quaranix.messenger.android.util

import id.zelory.compressor.Compressor

import java.io.File
import java.io.IOException

internal class ImageCompressor(
    private val compressor: Compressor
) : FileCompressor {

    @Throws(IOException::class)
    override fun compressFile(file: File): File {
        return compressor.compressToFile(file)
    }
}
