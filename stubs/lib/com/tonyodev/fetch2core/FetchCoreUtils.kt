// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
@file:JvmName("FetchCoreUtils")

package com.tonyodev.fetch2core

import android.net.Uri
import java.io.DataInputStream
import java.io.File

/** The file at path, created with its folders when missing. */
fun getFile(filePath: String): File {
    val file = File(filePath)
    if (!file.exists()) {
        file.parentFile?.mkdirs()
        file.createNewFile()
    }
    return file
}

fun getFileUri(path: String): Uri = Uri.fromFile(File(path))

/** The long stored at the start of the file, null when it has none. */
fun getLongDataFromFile(filePath: String): Long? {
    val file = File(filePath)
    if (!file.exists() || file.length() < 8) return null
    return DataInputStream(file.inputStream()).use { it.readLong() }
}
