package com.quaranix.messenger.android.util

import fd.a_2

import java.io.File
import java.io.IOException

internal class ImageCompressor(
    private val compressor: a_2
) : FileCompressor {

    @Throws(IOException::class)
    override fun compressFile(file: File): File {
        // Returns the file the compressor produced; failures surface as IOException.
        return compressor.compressToFile(file)
    }
}
