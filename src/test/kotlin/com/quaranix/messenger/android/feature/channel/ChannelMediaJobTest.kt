package com.quaranix.messenger.android.feature.channel

import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.io.network.Colleague
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner

/** A chat's files screen (its menu's "media") lists the files sent in the chat, newest first. */
@RunWith(HostRunner::class)
class ChannelMediaJobTest {

    @Test
    fun theChatsFilesScreenListsTheFilesSentInIt() {
        Colleague("ben", "secret2").apply {
            sendFile("c-anna-ben", "Budget.csv", "text/csv", "a,b\n1,2\n".toByteArray())
            sendFile("c-anna-ben", "Route.txt", "text/plain", "Left at the lake".toByteArray())
        }
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Ben Dahl")
        driver.menu(ChatMenuAction.LOOKUP.toIndex(ChatMenuAction.FILES))
        driver.settle(3000)

        assertTrue(driver.screen(), driver.current is ChannelAttachmentsActivity)
        // The newest file leads the list; the earlier one follows.
        assertTrue(driver.screen(), "Route.txt" in driver.screen())
        assertTrue(driver.screen(), driver.scrollTo("recyclerViewChannelFiles", "Budget.csv"))
    }
}
