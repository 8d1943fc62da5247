/*
 * A second user sends a 3 MB file through Colleague. The test then signs in, opens the shared chat
 * and adds a listener to the Koin Fetch instance. The listener records each progress percentage
 * and whether FileTransferManager's private serviceBound field was true during any progress
 * callback. It then taps the attachment row and drives the app until onCompleted fires or 20
 * seconds pass. The checks cover the file's folder, name, bytes and progress range, and finally
 * the ongoing notification of the service that Robolectric builds. The listener has to be added
 * before the tap, or it would miss the first callbacks.
 */
package com.quaranix.messenger.android.io.network

import android.app.Application
import android.content.Intent
import app.sync.FileTransferManager
import com.quaranix.messenger.android.feature.channel.openChat
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner
import stubs.server.Backend
import java.io.File

/**
 * A colleague's message brings a file; a tap on it in the chat downloads it through the file transfer
 * service into the app's cache, with progress on the way.
 */
@RunWith(HostRunner::class)
class FileTransferServiceJobTest {

    @Test
    fun aChatAttachmentDownloadsThroughTheTransferServiceWithProgress() {
        // Bytes cycle through 0..250 (index 252 gives 1), so a chunk written at the wrong offset
        // changes the content and fails the byte comparison below.
        val bytes = ByteArray(3_000_000) { (it % 251).toByte() }
        Colleague("ben", "secret2").sendFile("c-anna-ben", "Agenda.pdf", "application/pdf", bytes)

        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Ben Dahl")
        assertTrue(driver.screen(), driver.scrollTo("message_list_view", "Agenda.pdf"))

        val app = RuntimeEnvironment.getApplication() as Application
        val manager = GlobalContext.get().get<FileTransferManager>()
        // Reads a private field by reflection; renaming that field makes this throw
        // NoSuchFieldException before the download starts.
        val serviceBound = FileTransferManager::class.java.getDeclaredField("serviceBound").apply { isAccessible = true }
        val progress = ArrayList<Int>()
        var boundWhileRunning = false
        var completed: Download? = null
        GlobalContext.get().get<Fetch>().addListener(object : AbstractFetchListener() {
            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                progress += download.progress
                // Accumulates with OR, so one callback that sees the service bound is enough, even
                // if it is unbound again by completion.
                boundWhileRunning = boundWhileRunning || serviceBound.get(manager) == true
            }
            override fun onCompleted(download: Download) { completed = download }
            // Turns a Fetch error into an AssertionError that carries the error and its cause.
            override fun onError(download: Download, error: com.tonyodev.fetch2.Error, throwable: Throwable?) {
                throw AssertionError("download failed: $error", throwable)
            }
        })
        driver.tapRow("Agenda.pdf")
        val until = System.currentTimeMillis() + 20_000
        // Each pass settles the app for 100 ms; on timeout completed stays null.
        while (completed == null && System.currentTimeMillis() < until) driver.settle(100)

        // A null download gives File(""), whose parent is null, so the folder check fails with a
        // readable message instead of a NullPointerException.
        val file = File(completed?.file ?: "")
        assertEquals(File(app.cacheDir, "attachments"), file.parentFile)
        // Named "name-serverId.extension", of which the last 30 characters stay.
        assertEquals("Agenda-${Backend.store.transfers.attachments.last().id}.pdf".takeLast(30), file.name)
        assertArrayEquals(bytes, file.readBytes())
        // Prints the recorded percentages on failure; an empty list also fails.
        assertTrue(progress.toString(), progress.isNotEmpty() && progress.all { it in 0..100 })
        // The manager holds the transfer service bound while the download runs.
        assertTrue(boundWhileRunning)

        // The system runs the bound service: it shows its ongoing transfer notification.
        Robolectric.buildService(FileTransferService::class.java, Intent(app, FileTransferService::class.java)).create().bind()
        // Kotlin's infix `and` binds tighter than `!=`, so this tests whether the
        // FLAG_ONGOING_EVENT bit is set on a notification that has a channel.
        assertTrue(driver.notifications().toString(), driver.notifications().any { it.channelId != null && it.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0 })
    }
}
