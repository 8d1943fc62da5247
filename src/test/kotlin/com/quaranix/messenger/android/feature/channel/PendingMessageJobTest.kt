package com.quaranix.messenger.android.feature.channel

import android.os.Looper
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.ChannelMessageBase
import com.quaranix.esa.engage.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner
import stubs.server.Backend
import java.time.Duration

/** A message written while the server refuses it stays pending, and the app sends it at its next start. */
@RunWith(HostRunner::class)
class PendingMessageJobTest {

    @Test
    fun aMessageTheServerRefusedIsSentAtTheNextStart() {
        val sent = { Backend.store.messages.any { it.channelId == "c-team" && it.text == "Sent later" } }
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Team")
        try {
            Backend.Settings.refuseMessages = true
            driver.type("messageInputView", "Sent later")
            // The send button takes the record button's place once the typing has paused a moment.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            driver.tap("sendButton")
            // The message stands in the chat, waiting.
            val messages = driver.current!!.findViewById<RecyclerView>(R.id.message_list_view)!!.adapter as PagedListAdapter<*, *>
            val shown = { messages.currentList.orEmpty().any { (it as? ChannelMessageBase)?.message?.message == "Sent later" } }
            await(driver) { shown() }
            // The app tries a few times, a few seconds in all, and gives up while the server refuses.
            driver.settle(5000)
            assertTrue(driver.screen(), shown() && !sent())
            driver.close()
        } finally {
            Backend.Settings.refuseMessages = false
        }

        // The person starts the app again a while later: within 3 s the app counts a return as a quick switch and syncs nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val again = Driver().launch()
        await(again) { sent() }
    }

    /** Settles until [done] holds, up to 15 s, then asserts it. */
    private fun await(driver: Driver, done: () -> Boolean) = assertTrue(driver.screen(), driver.until(done = done))
}
