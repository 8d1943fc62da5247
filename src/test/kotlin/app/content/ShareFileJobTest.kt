package app.content

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.model.FileUpload
import com.quaranix.messenger.android.io.network.SignedIn
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
        share(driver, "Budget.txt", "Budget for spring")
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

    @Test
    fun aSharedFileDismissedAsItsUploadStartsStaysOnTheDevice() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        val uri = share(driver, "Draft.txt", "Not for sharing")
        val screen = driver.current as ShareReceiverActivity
        // A channel picked records the upload before it starts; the person goes back at that moment.
        screen.shareViewModel.uploads["f-draft"] = FileUpload("f-draft", localUri = uri.toString(), filename = "Draft.txt", created = 1L)
        driver.back()
        driver.settle(3000)
        val stored = SignedIn.offMain {
            GlobalContext.get().get<CoyoDatabase>().query("SELECT id FROM file_upload WHERE id = ?", arrayOf("f-draft")).use { it.count }
        }
        assertEquals(0, stored)
        assertTrue(synchronized(Backend.store) { Backend.store.transfers.uploads.values.none { it.name == "Draft.txt" } })
    }

    /** Another app shares a text file [name] holding [text]; the share screen opens. The file's content uri. */
    private fun share(driver: Driver, name: String, text: String): Uri {
        val app = RuntimeEnvironment.getApplication()
        val document = File(app.filesDir, name).apply { writeText(text) }
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", document)
        val share = Intent(Intent.ACTION_SEND).setClass(app, ShareReceiverActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri)
        driver.current!!.startActivity(share)
        driver.settle(3000)
        return uri
    }
}
