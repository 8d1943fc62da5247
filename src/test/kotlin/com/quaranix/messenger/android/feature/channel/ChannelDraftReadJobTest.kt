/*
 * Checks, as a signed-in user driven through the UI, that text typed but not sent is still in a
 * chat's box when the chat is reopened, and that opening a chat clears its unread count. The
 * second test compares the server's count in Backend.store with the badge the chat list shows,
 * read by unreadShown from the list's laid-out rows. Each test launches its own Driver and signs
 * in first.
 */
package com.quaranix.messenger.android.feature.channel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** A channel's draft kept across leaving it, and a channel opened is read. */
@RunWith(HostRunner::class)
class ChannelDraftReadJobTest {

    @Test
    fun aTextTypedButNotSentIsThereWhenTheChannelIsOpenedAgain() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Ben Dahl")
        driver.type("messageInputView", "See you at the")
        driver.settle(1000)
        driver.back()
        driver.settle(2000)
        driver.tap("Ben Dahl")
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is SingleChannelActivity && "See you at the" in driver.screen())
    }

    @Test
    fun openingAChannelMarksItsMessagesRead() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.tap("Chats")
        // The chat list fills once the first sync is in.
        driver.until { "Ben Dahl" in driver.screen() }
        val channel = Backend.store.channels.getValue("c-anna-ben")
        // In the seeded store, Anna has one unread message from Ben, and the list's badge should
        // say "1".
        assertEquals(1L, Backend.store.unreadCount(channel, "u-anna"))
        assertEquals(driver.screen(), "1", unreadShown(driver, "Ben Dahl"))

        driver.tap("Ben Dahl")
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is SingleChannelActivity)
        driver.back()
        driver.settle(3000)
        // After the chat was opened and left, the server's count is 0 and the badge is hidden, so
        // unreadShown gives "".
        assertEquals(0L, Backend.store.unreadCount(channel, "u-anna"))
        assertEquals(driver.screen(), "", unreadShown(driver, "Ben Dahl"))
    }

    /** The unread count the chat list shows beside the channel [name]; empty when none shows. */
    private fun unreadShown(driver: Driver, name: String): String {
        // Only rows the RecyclerView has laid out are its children, so a row scrolled off screen
        // is never found and ends in the AssertionError.
        val list = driver.current!!.findViewById<RecyclerView>(R.id.channels_fragment_recycler_view)!!
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<TextView>(R.id.channel_item_name)?.text?.toString() != name) continue
            val count = row.findViewById<TextView>(R.id.channel_item_unread_count)!!
            // A badge that is not VISIBLE counts as empty, whatever text it still holds.
            return if (count.visibility == View.VISIBLE) count.text.toString() else ""
        }
        throw AssertionError("no row $name")
    }
}
