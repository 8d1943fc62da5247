package com.quaranix.messenger.android.feature.channel

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner
import start.Screen
import start.SocketUser
import stubs.server.Backend
import java.io.File

/** A file picked in a chat from the program's start goes up at once, waits above the chat box and is sent with the next message. */
@RunWith(HostRunner::class)
class ChatAttachmentSendJobTest {

    @Test
    fun aPickedFileIsSentInTheChannel() {
        val ben = SocketUser("ben", "secret2")
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Ben Dahl")
        val chat = driver.current!!

        // The file picker answers with a document that another app offers as content.
        val app = RuntimeEnvironment.getApplication()
        val document = File(app.filesDir, "Minutes.txt").apply { writeText("Minutes of Monday") }
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", document)
        Screen.find(chat.window.decorView, "attachmentButton")!!.performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The picked file goes up to the server at once, to be sent with the next message.
        fun uploaded() = synchronized(Backend.store) { Backend.store.transfers.uploads.values.lastOrNull { it.name == "Minutes.txt" } }
        driver.until(20) { uploaded() != null }
        assertEquals(driver.screen(), "Minutes of Monday", uploaded()?.bytes?.decodeToString())
        // The picked file waits in the strip above the chat box.
        assertTrue(driver.screen(), "Minutes.txt" in driver.screen())

        driver.type("messageInputView", "Minutes attached")
        driver.tap("sendButton")
        assertNotNull(driver.screen(), ben.await("Minutes.txt", 20))
        val sent = synchronized(Backend.store) { Backend.store.transfers.attachments.last() }
        assertEquals("Minutes.txt", sent.name)
        assertEquals("Minutes of Monday", String(Backend.store.files.getValue(sent.id)))
        ben.close()
    }
}
