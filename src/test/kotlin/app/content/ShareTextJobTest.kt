package app.content

import android.content.Intent
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import start.Driver
import start.HostRunner
import start.Screen
import stubs.server.Backend

/** Text shared from another app goes to the channel picked on the share screen, as a message. */
@RunWith(HostRunner::class)
class ShareTextJobTest {

    @Test
    fun sharedTextReachesTheChosenChannel() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        val share = Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), ShareReceiverActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Minutes are online")
        driver.current!!.startActivity(share)
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is ShareReceiverActivity)
        // The chats listed, the empty state's texts stay hidden.
        assertTrue(driver.screen(), "Team" in driver.screen() && "Empty state channels" !in driver.screen() && "nothing found" !in driver.screen())
        assertTrue(driver.screen(), driver.tapRow("Team"))
        driver.settle(3000)
        // The channel opens above the home screen; both are started together.
        val channel = driver.opened(GroupChannelActivity::class.java)
        assertTrue(driver.screen(), channel != null)
        assertTrue(Screen.describe(channel), driver.click(Screen.find(channel!!.window.decorView, "sendButton")!!))
        driver.settle(3000)
        assertTrue(driver.screen(), Backend.store.messages.any { it.channelId == "c-team" && it.text == "Minutes are online" })
    }
}
