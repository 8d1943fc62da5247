package com.quaranix.messenger.android

import android.content.ClipboardManager
import android.os.Looper
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Driver
import start.HostRunner
import start.SocketUser
import stubs.server.Backend
import java.time.Duration

/** Signed in as a seeded user: channels and colleagues, a message that reaches another user, the timeline. */
@RunWith(HostRunner::class)
class MessagingJobTest {

    @Test
    fun signedInUserChatsWithAColleagueAndReadsTheTimeline() {
        val ben = SocketUser("ben", "secret2")
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.current is HomeActivity)

        driver.tap("Chats")
        driver.settle(2000)
        assertTrue(driver.screen(), "Team" in driver.screen())
        assertTrue(driver.screen(), "\"Cara: Welcome to the team channel.\"" in driver.screen())
        driver.tap("Colleagues")
        driver.settle(2000)
        assertTrue(driver.screen(), "\"Ben\"" in driver.screen() && "\"Dahl\"" in driver.screen())

        driver.tap("Chats")
        driver.tap("Team")
        driver.settle(2000)
        driver.type("messageInputView", "Hello team")
        driver.tap("sendButton")
        assertNotNull(driver.screen(), ben.await("Hello team"))
        // Her own chat shows what she sent: the list moves to it a moment after it arrives.
        val shown = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "\"Hello team\"" in driver.screen() }
        assertTrue(driver.screen(), driver.until(done = shown))
        // Opened again, the chat shows the earlier message and hers together.
        driver.back()
        driver.tap("Team")
        val both = { "\"Welcome to the team channel.\"" in driver.screen() && "\"Hello team\"" in driver.screen() }
        assertTrue(driver.screen(), driver.until(done = both))
        // While the server refuses, a confirmed delete leaves her message and the screen says it failed.
        try {
            Backend.Settings.refuseMessages = true
            assertTrue(driver.screen(), driver.longPress("Hello team") && driver.until { driver.dialog() != null } && driver.tapInDialog("Shared delete"))
            assertTrue(driver.screen(), driver.until { "\"1 Messaging delete message confirmation subtitle\"" in driver.screen() } && driver.tapInDialog("button1"))
            val failed = driver.current!!.getString(R.string.messaging_delete_message_failed)
            assertTrue(driver.screen(), driver.until { ShadowToast.getTextOfLatestToast() == failed } && "\"Hello team\"" in driver.screen())
        } finally {
            Backend.Settings.refuseMessages = false
        }
        // A long press on her own message offers copy and delete; delete asks (the dialog counts the one message); confirmed, it is gone.
        assertTrue(driver.screen(), driver.longPress("Hello team") && driver.until { driver.dialog() != null })
        assertTrue(driver.screen(), "\"Shared copy to clipboard\"" in driver.screen() && driver.tapInDialog("Shared delete"))
        assertTrue(driver.screen(), driver.until { "\"1 Messaging delete message confirmation subtitle\"" in driver.screen() } && driver.tapInDialog("button1"))
        assertTrue(driver.screen(), driver.until { "\"Hello team\"" !in driver.screen() })
        // Cara's message offers copy only, and copy puts its text on the clipboard.
        assertTrue(driver.screen(), driver.longPress("Welcome to the team channel.") && driver.until { driver.dialog() != null })
        assertTrue(driver.screen(), "\"Shared delete\"" !in driver.screen() && driver.tapInDialog("Shared copy to clipboard"))
        val clipboard = driver.current!!.getSystemService(ClipboardManager::class.java)
        assertEquals("Welcome to the team channel.", clipboard.primaryClip?.getItemAt(0)?.text?.toString())

        driver.back()
        driver.tap("Home")
        driver.settle(2000)
        // Ben's post follows Cara's, below the fold of a small phone: the person scrolls to it.
        assertTrue(driver.screen(), driver.scrollTo("timelineFragmentRecyclerView", "The new office opens on Monday."))
        ben.close()
    }
}
