/*
 * Implements the FileSystem operations on java.io.File and okio's File extensions. Both writers
 * retry once after creating missing parent directories. Delete, move and directory creation turn
 * File's boolean results into IOExceptions, and they treat an already absent file or an already
 * present directory as success.
 */
package filesystem

import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * The device's own file system, through java.io.File and okio.
 */
class SystemFileSystem : FileSystem {
    @Throws(FileNotFoundException::class)
    override fun source(file: File): Source = file.source()

    @Throws(FileNotFoundException::class)
    override fun sink(file: File): Sink = try {
        file.sink()
    } catch (e: FileNotFoundException) {
        // Maybe the parent directory doesn't exist yet: create it and try once more.
        file.parentFile?.mkdirs()
        file.sink()
    }

    @Throws(FileNotFoundException::class)
    override fun appendingSink(file: File): Sink = try {
        file.appendingSink()
    } catch (e: FileNotFoundException) {
        file.parentFile?.mkdirs()
        file.appendingSink()
    }

    override fun exists(file: File): Boolean = file.exists()

    override fun size(file: File): Long = file.length()

    @Throws(IOException::class)
    override fun delete(file: File) {
        // Deleting a file that is not there counts as success, and only a file still present after
        // a failed delete throws.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    @Throws(IOException::class)
    override fun atomicMove(source: File, target: File) {
        // renameTo's result is platform-dependent when the target exists, so the target is removed
        // first. A missing source then surfaces as the rename IOException.
        delete(target)
        if (!source.renameTo(target)) {
            throw IOException("failed to rename $source to $target")
        }
    }

    @Throws(IOException::class)
    override fun createDirectory(dir: File) {
        if (!dir.mkdirs() && !dir.isDirectory) {
            throw IOException("failed to create directory $dir")
        }
    }
}
