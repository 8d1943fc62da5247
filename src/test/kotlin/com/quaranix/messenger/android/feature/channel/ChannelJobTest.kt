package com.quaranix.messenger.android.feature.channel

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.ChannelMessage
import app.chat.storage.ChannelMessageBase
import app.session.AuthSessionManager
import app.ui.state.AuthorVisibility
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import start.Driver
import start.HostRunner
import start.Screen
import start.SocketUser
import stubs.server.Backend

/** Chat channels from the program's start: messages that arrive live, new channels, group management. */
@RunWith(HostRunner::class)
class ChannelJobTest {

    @Test
    fun aMessageThatArrivesOverTheWebsocketAppearsInTheOpenChannel() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        // A long press selects a chat in the list; the action mode's items act on the selected chats and end it.
        driver.tap("Chats")
        driver.settle(2000)
        // The chats listed, the empty state (its text and the welcome) stays hidden.
        assertTrue(driver.screen(), "Team" in driver.screen() && "nothing found" !in driver.screen() && "#channels_fragment_welcome_hand" !in driver.screen())
        // A message from Ben raises the Team chat's unread count in the list.
        driver.say("ben", "Team", "Hello from Ben")
        assertTrue(driver.screen(), driver.until { Regex("#channel_item_name \"Team\"\\s+\\S+ #channel_item_unread_count \"2\"") in driver.screen() })
        driver.longPress("Team")
        driver.menu("Pin")
        driver.longPress("Ben Dahl")
        driver.menu("Mute / unmute")
        assertTrue(driver.screen(), driver.until { "u-anna" in Backend.store.channels.getValue("c-anna-ben").muted })
        driver.settle(1000)
        assertTrue(driver.screen(), "u-anna" !in Backend.store.channels.getValue("c-team").muted)
        assertTrue(driver.screen(), driver.until { Regex("#channel_item_muted\\s+\\S+ #channel_item_name \"Ben Dahl\"") in driver.screen() })
        driver.openChat("Ben Dahl")
        assertTrue(driver.screen(), driver.current is SingleChannelActivity)
        assertTrue(driver.screen(), "Hi Anna, lunch at noon?" in driver.screen())
        // The app bound its own websocket service, which is connected.
        assertTrue(GlobalContext.get().get<AuthSessionManager>().webSocketService?.isConnected() == true)

        SocketUser("ben", "secret2").apply { post("c-anna-ben", "Table by the window") }.close()
        // The open screen's message list holds it (rows past the first screenful are not laid out here).
        val messages = driver.current!!.findViewById<RecyclerView>(R.id.message_list_view)!!.adapter as PagedListAdapter<*, *>
        val arrived = { messages.currentList.orEmpty().any { (it as? ChannelMessageBase)?.message?.message == "Table by the window" } }
        assertTrue(driver.screen(), driver.until(20, arrived))
        // A second message that day joins Ben's run: the earlier one no longer ends it, so it loses his avatar.
        SocketUser("ben", "secret2").apply { post("c-anna-ben", "Or on the terrace") }.close()
        fun row(text: String) = messages.currentList.orEmpty().firstNotNullOfOrNull { (it as? ChannelMessage)?.takeIf { m -> m.message.message == text } }
        assertTrue(driver.screen(), driver.until(20) { row("Or on the terrace") != null })
        assertEquals(AuthorVisibility.AuthorAndStatus, row("Or on the terrace")!!.isEndOf)
        assertTrue(driver.screen(), row("Table by the window")!!.isEndOf != AuthorVisibility.AuthorAndStatus)
    }

    @Test
    fun aColleagueIsPickedForAChatAndColleaguesForANamedGroup() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        // Back on the chats tab from the home tab, which hides the action button, the button shows.
        driver.tap("Chats")
        driver.tap("Home")
        driver.letPass(500)
        driver.tap("Chats")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("floatActionButton"))
        driver.settle(2000)
        driver.tapRow("Cara")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.current is SingleChannelActivity && "Cara Holm" in driver.screen())
        assertTrue(Backend.store.channels.values.any { it.type == "SINGLE" && it.members.toSet() == setOf("u-anna", "u-cara") })

        driver.back()
        // Cara answers while Anna is on the chat list: her chat shows the unread message.
        driver.say("cara", "Anna", "Hi Anna")
        assertTrue(driver.screen(), driver.until { Regex("#channel_item_name \"Cara Holm\"\\s+\\S+ #channel_item_unread_count \"1\"") in driver.screen() })
        driver.click(driver.current!!.findViewById<View>(R.id.floatActionButton)!!)
        driver.settle(2000)
        driver.tap("createGroupChannel")
        driver.settle(2000)
        driver.tapRow("Ben")
        driver.tapRow("Cara")
        driver.settle(1000)
        // The strip above the list shows each chosen member, the name under the avatar.
        val strip = driver.find("selectedContactsRecyclerView")!!
        assertTrue(driver.screen(), Screen.find(strip, "Ben") != null && Screen.find(strip, "Cara") != null)
        val initials = Screen.find(strip, "BD")!!
        assertTrue(driver.screen(), Screen.find(strip, "Ben")!!.top >= (initials.parent as android.view.View).bottom)
        driver.tap("nextButton")
        driver.settle(2000)
        // Done on the keyboard with no name yet: the screen says why instead of creating the group.
        (Screen.find(driver.current!!.window.decorView, "editTextGroupName") as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(driver.current!!.getString(R.string.messaging_group_channel_max_length_error), ShadowToast.getTextOfLatestToast())
        driver.type("editTextGroupName", "Lunch crew")
        driver.tap("fBtnCreateGroupChannel")
        driver.settle(3000)
        val channel = driver.opened(GroupChannelActivity::class.java)
        assertTrue(driver.screen(), channel != null && "Lunch crew" in Screen.describe(channel))
        val group = Backend.store.channels.values.single { it.name == "Lunch crew" }
        assertEquals(setOf("u-anna", "u-ben", "u-cara"), group.members.toSet())

        // Home lies below the new channel, the creation screens gone: back leads to the chat list.
        driver.back()
        driver.settle(2000)
        // The new channels have no messages yet and list last; the person scrolls down to them.
        assertTrue(driver.screen(), driver.current is HomeActivity && driver.scrollTo("channels_fragment_recycler_view", "Lunch crew"))
        // With no message yet, the group's row shows no last message and no time (they stand before its name).
        val lines = driver.screen().lines()
        val row = lines.subList(0, lines.indexOfFirst { "#channel_item_name \"Lunch crew\"" in it }).takeLastWhile { "#channel_item_icons" !in it }
        assertTrue(driver.screen(), row.none { "\"" in it })
    }
}
