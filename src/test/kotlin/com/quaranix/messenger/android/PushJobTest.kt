package com.quaranix.messenger.android

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.ChannelMessageBase
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import start.Screen
import start.SocketUser

/** A message for a signed-in user raises a notification that opens its channel. */
@RunWith(HostRunner::class)
class PushJobTest {

    @Test
    fun aNewMessageNotificationOpensItsChannel() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        SocketUser("ben", "secret2").apply { post("c-anna-ben", "Are you coming?") }.close()
        driver.settle(1000)

        val notifications = driver.notifications()
        assertEquals(1, notifications.size)
        assertEquals("Ben Dahl: Are you coming?", notifications[0].extras.run { "${getCharSequence("android.title")}: ${getCharSequence("android.text")}" })
        driver.open(0)
        driver.settle(2000)
        // The channel opens above the home screen; both are started together.
        val channel = driver.opened(SingleChannelActivity::class.java)
        assertNotNull(driver.screen(), channel)
        // The open screen's message list holds it (rows past the first screenful are not laid out here).
        val messages = channel!!.findViewById<RecyclerView>(R.id.message_list_view)!!.adapter as PagedListAdapter<*, *>
        assertTrue(Screen.describe(channel), messages.currentList.orEmpty().any { (it as? ChannelMessageBase)?.message?.message == "Are you coming?" })
        // Ben's next message, in the chat on screen, is not listed as a notification.
        driver.say("ben", "Anna", "On my way")
        assertTrue(driver.until { messages.currentList.orEmpty().any { (it as? ChannelMessageBase)?.message?.message == "On my way" } })
        assertTrue(driver.notifications().none { it.extras.getCharSequence("android.text") == "On my way" })
    }

    @Test
    fun aChatMutedFromTheChatListBringsNoNotificationUntilUnmuted() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.tap("Chats")
        driver.settle(2000)
        // A long press selects the chat; the action mode's toggle mutes it, and its row shows the muted mark.
        val mutedMark = Regex("#channel_item_muted\\s+\\S+ #channel_item_name \"Ben Dahl\"")
        driver.longPress("Ben Dahl")
        driver.menu("Mute / unmute")
        assertTrue(driver.screen(), driver.until { mutedMark in driver.screen() })
        driver.say("ben", "Anna", "Are you there?")
        assertEquals(0, driver.notifications().size)
        // Unmuted, Ben's next message brings a notification again.
        driver.longPress("Ben Dahl")
        driver.menu("Mute / unmute")
        assertTrue(driver.screen(), driver.until { mutedMark !in driver.screen() })
        driver.say("ben", "Anna", "Lunch at noon")
        assertTrue(driver.until { driver.notifications().any { it.extras.getCharSequence("android.text") == "Lunch at noon" } })
    }
}
