/*
 * Both tests sign in and run their queries on a worker thread through offMain, after first seeding
 * a channel and an attachment. The first test stores two uploads, one linked to the attachment and
 * one with no attachment yet, plus a download id for the attachment. It then checks the pending
 * list, the lookup by attachment, the channel's bookmarks and the download ids. The second test
 * runs uploadRepository.setLocalUri on a queued upload and checks that the returned row is in
 * state COPIED and is what the store holds.
 */
package com.quaranix.messenger.android.io.persistence

import app.model.AttachmentDownload
import app.model.AttachmentUpload
import app.model.Channel
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import app.model.FileUpload
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.model.UploadState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.quaranix.messenger.android.io.network.SignedIn
import start.Driver
import start.HostRunner

/** The transfers' store: a file waiting for upload to a channel, and the download of an attachment, read back. */
@RunWith(HostRunner::class)
class UploadsDownloadsDaoJobTest {

    @Test
    fun uploadAndDownloadReadBack() {
        SignedIn.signIn(Driver().launch(), "anna", "secret1")
        SignedIn.offMain {
            val db = GlobalContext.get().get<CoyoDatabase>()
            db.channelDao().upsert(Channel("c-up", ChannelType.SINGLE, "", 1L, 1L, null, emptyList(), false, false))
            db.attachmentDao().insert(Attachment(id = "a-up", channelId = "c-up", name = "plan.pdf"))
            val upload = FileUpload(id = "f-up", localUri = "file:///plan.pdf", filename = "plan.pdf", created = 5L)
            db.fileUploadDao().insert(upload)
            db.attachmentUploadDao().insert(AttachmentUpload("f-up", "a-up", "c-up"))
            // A file picked for the channel whose message attachment does not exist yet.
            val pending = FileUpload(id = "f-new", localUri = "file:///notes.txt", filename = "notes.txt", created = 6L)
            db.fileUploadDao().insert(pending)
            db.attachmentUploadDao().insert(AttachmentUpload("f-new", null, "c-up"))
            db.attachmentDownloadDao().upsert(AttachmentDownload("a-up", 42L))

            // Compared as sets, so the order in which observePending emits rows does not matter.
            assertEquals(setOf(upload, pending), db.fileUploadDao().observePending().blockingFirst().toSet())
            // The pending upload has no attachment, so only the linked upload comes back for a-up.
            assertEquals(listOf(upload), db.fileUploadDao().observeByAttachment("a-up").blockingFirst())
            // Two link rows name channel c-up, yet only one is expected, so listBookmarks must not
            // return both.
            assertEquals(1, db.attachmentUploadDao().listBookmarks("c-up").size)
            assertEquals(listOf(42L), db.attachmentDownloadDao().observeDownloadIds("a-up").blockingFirst())
        }
    }

    @Test
    fun aFileCopiedForUploadIsStoredAsReturned() {
        SignedIn.signIn(Driver().launch(), "anna", "secret1")
        SignedIn.offMain {
            val db = GlobalContext.get().get<CoyoDatabase>()
            db.channelDao().upsert(Channel("c-copy", ChannelType.SINGLE, "", 1L, 1L, null, emptyList(), false, false))
            db.attachmentDao().insert(Attachment(id = "a-copy", channelId = "c-copy", name = "plan.pdf"))
            // Given an upload time, the app's uploader leaves the row alone while it is read back.
            val queued = FileUpload(id = "f-copy", localUri = "content://files/plan.pdf", created = 5L, uploaded = 6L, uploadState = UploadState.QUEUED)
            db.fileUploadDao().insert(queued)
            db.attachmentUploadDao().insert(AttachmentUpload("f-copy", "a-copy", "c-copy"))

            // setLocalUri returns the updated upload; the next two lines check both its new state
            // and that the store holds the same row.
            val copied = db.uploadRepository.setLocalUri(queued, "/cache/uploads/plan.pdf")
            assertEquals(UploadState.COPIED, copied.uploadState)
            // Equality with the returned object proves the change was written, not only returned.
            assertEquals(listOf(copied), db.fileUploadDao().observeByAttachment("a-copy").blockingFirst())
        }
    }
}
