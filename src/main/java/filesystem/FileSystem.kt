/*
 * Defines file operations on java.io.File paths that return okio sources and sinks, so callers can
 * read, write, append, move and delete files through one interface.
 */
package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

interface FileSystem {
    @Throws(FileNotFoundException::class)
    fun source(file: File): Source
    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink
    fun exists(file: File): Boolean
    fun size(file: File): Long
    @Throws(IOException::class)
    fun delete(file: File)
    @Throws(IOException::class)
    fun atomicMove(source: File, target: File)
    @Throws(IOException::class)
    fun createDirectory(dir: File)
    companion object {
        // One shared instance, created when the companion object is first initialized.
        @JvmField val SYSTEM: FileSystem = SystemFileSystem()
    }
}
