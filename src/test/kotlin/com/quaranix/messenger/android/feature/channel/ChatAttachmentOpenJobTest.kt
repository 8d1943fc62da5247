/*
 * Tests files that Ben sends with Colleague before the app starts, so the chat already holds them
 * when it opens. The first test taps a file twice: the first tap must fetch it into the
 * attachments folder of the app's cache, and the second must start an ACTION_VIEW intent whose
 * content URI reads back the sent bytes. The second test fetches a file the same way, then shares
 * it from the long-press menu. Both tests find the intents sent to other apps in driver.outside.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Intent
import com.quaranix.messenger.android.io.network.Colleague
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import start.Driver
import start.HostRunner
import java.io.File

/** A file received in a chat: the first tap fetches it to the device, a later tap opens it in another app. */
@RunWith(HostRunner::class)
class ChatAttachmentOpenJobTest {

    @Test
    fun aReceivedFileDownloadsAndOpens() {
        Colleague("ben", "secret2").sendFile("c-anna-ben", "Plan.pdf", "application/pdf", "%PDF-1.4 plan".toByteArray())
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Ben Dahl")
        assertTrue(driver.screen(), driver.current is SingleChannelActivity && driver.scrollTo("message_list_view", "Plan.pdf"))

        val app = RuntimeEnvironment.getApplication()
        driver.tapRow("Plan.pdf")
        // The first tap fetches the file to the device.
        fun fetched() = File(app.cacheDir, "attachments").listFiles().orEmpty().any { it.name.endsWith(".pdf") && it.length() == 13L }
        // The result of until is ignored here, and the assert on the next line repeats the check
        // so that a failure reports the screen.
        driver.until { fetched() }
        assertTrue(driver.screen(), fetched())
        driver.settle(1000)
        // The next tap opens it in another app.
        driver.tapRow("Plan.pdf")
        driver.settle(1000)
        // lastOrNull takes the newest VIEW intent and skips any other intent recorded before it.
        fun opened() = driver.outside.lastOrNull { it.action == Intent.ACTION_VIEW }
        assertNotNull(driver.screen(), opened())
        val view = opened()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // Reading through the content resolver shows that the URI leads to the fetched bytes, not
        // just to a matching type.
        app.contentResolver.openInputStream(view.data!!)!!.use { assertEquals("%PDF-1.4 plan", it.readBytes().decodeToString()) }
    }

    @Test
    fun aFetchedFileIsSharedFromItsMenu() {
        Colleague("ben", "secret2").sendFile("c-anna-ben", "Notes.txt", "text/plain", "notes".toByteArray())
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Ben Dahl")
        assertTrue(driver.screen(), driver.scrollTo("message_list_view", "Notes.txt") && driver.tapRow("Notes.txt"))
        val app = RuntimeEnvironment.getApplication()
        // Share needs a fetched file, so the test waits until some .txt file is in the cache.
        assertTrue(driver.screen(), driver.until { File(app.cacheDir, "attachments").listFiles().orEmpty().any { it.name.endsWith(".txt") } })
        driver.settle(1000)
        // The menu's share hands the file to another app to send, not to open.
        assertTrue(driver.screen(), driver.longPress("Notes.txt") && driver.until { driver.dialog() != null } && driver.tapInDialog("Shared share attachment"))
        driver.settle(1000)
        // The intent that was started wraps the real one in EXTRA_INTENT, and that inner intent
        // must be ACTION_SEND, not ACTION_VIEW.
        assertEquals(driver.screen(), Intent.ACTION_SEND, driver.outside.lastOrNull()?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
    }
}
