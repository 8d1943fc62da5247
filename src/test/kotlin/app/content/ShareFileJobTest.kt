package app.content

import android.content.Intent
import androidx.core.content.FileProvider
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import start.Driver
import start.HostRunner
import start.Screen
import stubs.server.Backend
import java.io.File

/** A file shared from another app goes up to the server and is sent in the channel picked on the share screen. */
@RunWith(HostRunner::class)
class ShareFileJobTest {

    @Test
    fun aSharedFileIsSentInTheChosenChannel() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        val app = RuntimeEnvironment.getApplication()
        val document = File(app.filesDir, "Budget.txt").apply { writeText("Budget for spring") }
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", document)
        val share = Intent(Intent.ACTION_SEND).setClass(app, ShareReceiverActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri)
        driver.current!!.startActivity(share)
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is ShareReceiverActivity)
        assertTrue(driver.screen(), driver.tapRow("Team"))
        // The channel opens above the home screen; both are started together.
        assertTrue(driver.screen(), driver.until { driver.opened(GroupChannelActivity::class.java) != null })
        val channel = driver.opened(GroupChannelActivity::class.java)!!
        fun uploaded() = synchronized(Backend.store) { Backend.store.transfers.uploads.values.lastOrNull { it.name == "Budget.txt" } }
        assertTrue(driver.screen(), driver.until { uploaded() != null })
        assertEquals("Budget for spring", uploaded()!!.bytes.decodeToString())
        // The shared file waits above the chat box and goes with the next message.
        assertTrue(Screen.describe(channel), driver.until { "Budget.txt" in Screen.describe(channel) })
        assertTrue(driver.click(Screen.find(channel.window.decorView, "sendButton")!!))
        assertTrue(Screen.describe(channel), driver.until {
            synchronized(Backend.store) { Backend.store.transfers.attachments.any { it.name == "Budget.txt" } }
        })
    }
}
