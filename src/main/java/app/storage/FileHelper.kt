/*
 * Saves a downloaded response body into a cache folder and unpacks zip archives into a directory.
 * Two small helpers check whether a file exists and open a zip stream. The class holds no state,
 * so its methods can be called in any order, typically download first and then extract from the
 * saved path. Both copy loops use a 16 KiB buffer.
 */
package app.storage

import app.logging.Logger2
import okhttp3.ResponseBody as DownloadSource
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

class FileHelper {
    @Throws(IOException::class)
    fun fileExists(fileName: String): Boolean {
        val file = File(fileName)
        return file.exists()
    }

    fun openZipStream(zipFilePath: String): ZipInputStream {
        return ZipInputStream(BufferedInputStream(FileInputStream(File(zipFilePath))))
    }


    @Throws(IOException::class, FileNotFoundException::class)
    fun extractZip(zipFilePath: String, targetDirectory: String) {
        val buffer = ByteArray(16384)
        // Canonicalized once so each entry's resolved path can be checked against it.
        // Path.startsWith matches whole name elements, so a sibling directory such as target2 does
        // not match target.
        val targetDir = File(targetDirectory, "").canonicalFile
        ZipInputStream(BufferedInputStream(FileInputStream(File(zipFilePath)))).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val subFile = File(targetDirectory, entry.name)
                // An entry name that resolves outside the target, such as ../x, stops the whole
                // extraction with IOException. Files written before it stay on disk.
                if (!subFile.canonicalFile.toPath().startsWith(targetDir.toPath())) {
                    throw IOException("Zip entry is outside of the target directory: " + entry.name)
                }
                // A file entry needs its parent directory created, because an archive may list a
                // file before its directory entry or without one.
                val dir = if (entry.isDirectory) subFile else subFile.parentFile
                if (!dir.isDirectory && !dir.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath);
                }
                if (!entry.isDirectory) {
                    FileOutputStream(subFile).use { fout ->
                        var count: Int
                        // ZipInputStream.read returns -1 at the end of the current entry, so each
                        // pass copies exactly one file.
                        while (zip.read(buffer).also { count = it } != -1) {
                            fout.write(buffer, 0, count)
                        }
                    }
                }
                entry = zip.nextEntry
            }
        }
    }


    @Throws(IOException::class)
    fun downloadFile(zipFileName: String, cacheFolderPath: String, downloadSource: DownloadSource?) {
        val dir = File(cacheFolderPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File("$cacheFolderPath/$zipFileName")
        file.createNewFile()

        val buffer = ByteArray(16384) // 16kB
        var progress: Long = 0
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // A null source gives a length of 0. OkHttp reports -1 for an unknown length, and that
            // value is logged unchanged.
            val contentLength: Long = downloadSource?.contentLength() ?: 0L
            inputStream = downloadSource?.byteStream()
            outputStream = FileOutputStream("$cacheFolderPath/$zipFileName")
            var bytesRead: Int
            // A null stream counts as -1 straight away, which leaves an empty file.
            while ((inputStream?.read(buffer) ?: -1).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                progress += bytesRead
                Logger2.log("File download: $progress of $contentLength")
            }
            outputStream.flush()
        } finally {
            Logger2.log("File downloaded successfully")
            inputStream?.close()
            outputStream?.close()
        }
    }


}
