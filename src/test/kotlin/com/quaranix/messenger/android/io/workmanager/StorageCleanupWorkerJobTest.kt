/*
 * Signs in, then creates an attachments folder with one file and an empty uploads folder under
 * filesDir. It inserts an attachment whose localUri names a file that is never created. The worker
 * is then run once through WorkerRun. It must report success, delete both folders even though one
 * is not empty, and keep the attachment row while clearing its localUri.
 */
package com.quaranix.messenger.android.io.workmanager

import androidx.work.ListenableWorker.Result
import start.WorkerRun
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import com.quaranix.messenger.android.io.network.SignedIn
import start.Driver
import start.HostRunner
import java.io.File

/** The storage clean-up drops the local attachment and upload folders and clears the local file of attachments whose file is gone. */
@RunWith(HostRunner::class)
class StorageCleanupWorkerJobTest {

    @Test
    fun cleanupRemovesLocalFilesAndGoneAttachments() {
        val driver = Driver().launch()
        SignedIn.signIn(driver, "anna", "secret1")
        val files = RuntimeEnvironment.getApplication().filesDir
        val attachments = File(files, "attachments").apply { mkdirs() }
        File(attachments, "photo.jpg").writeText("jpeg")
        File(files, "uploads").mkdirs()
        val dao = GlobalContext.get().get<CoyoDatabase>().attachmentDao()
        // The localUri points at gone.jpg, which is never written, so the worker finds no file
        // behind it.
        SignedIn.offMain { dao.insert(Attachment(id = "a-1", channelId = "c-anna-ben", name = "gone.jpg", localUri = File(files, "gone.jpg").path)) }

        assertEquals(Result.success(), WorkerRun.run(StorageCleanupWorker::class.java))

        assertFalse(attachments.exists())
        assertFalse(File(files, "uploads").exists())
        // The `!!` also asserts that the row itself survives the clean-up; only its localUri is
        // cleared.
        assertNull(runBlocking { dao.findAttachment("a-1") }!!.localUri)
    }
}
