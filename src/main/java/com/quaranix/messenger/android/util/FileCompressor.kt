/*
 * Contract for turning a file into a compressed file, possibly throwing IOException.
 */
package com.quaranix.messenger.android.util

import java.io.File
import java.io.IOException

interface FileCompressor {

    @Throws(IOException::class)
    fun compressFile(file: File): File
}
