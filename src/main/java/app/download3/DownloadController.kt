/*
 * Defines how a download run is controlled: start, pause, resume, stop, reset, state queries, and
 * close.
 */
package app.download3

import java.io.Closeable

interface DownloadController<T> : Closeable {
    fun start()
    fun pause()
    fun resume()
    fun stop()
    fun reset()
    fun isPaused(): Boolean
    fun isRunning(): Boolean
}
