/*
 * Two tests walk Anna from launch into the Design Guild's documents through
 * openDesignGuildDocuments, then act on the file listed as "Style guide.pdf". The first opens a
 * folder, then the file's details, where it likes and downloads the file, checking each step on
 * screen and in the backend's records. The second takes the file out of the backend store first,
 * so the details screen must show an error. Each step is a tap followed by settle before the next
 * check.
 */
package app.content

import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend
import stubs.server.ContentApi

/** A community's documents: a folder opens in the library, a file opens with its details, is liked and downloaded. */
@RunWith(HostRunner::class)
class DocumentsJobTest {

    @Test
    fun aFileIsOpenedLikedAndDownloaded() {
        val driver = openDesignGuildDocuments()
        assertTrue(driver.screen(), driver.tap("Brand"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is DocumentsAppActivity)
        assertTrue(driver.screen(), "Logo.png" in driver.screen())
        driver.back()
        assertTrue(driver.screen(), driver.tap("Style guide.pdf"))
        driver.settle(3000)
        var screen = driver.screen()
        assertTrue(screen, driver.current is FileDetailsActivity)
        assertTrue(screen, "Colours, type and logo use." in screen)

        assertTrue(screen, driver.tap("likeCount"))
        driver.settle(2000)
        // The like is checked in the backend store under the type "file" and the id "f-guide", not
        // only on screen.
        assertTrue(driver.screen(), Backend.store.likesOf("file", "f-guide").any { it.sender == "u-anna" })
        // The screen shows the like: the count goes up to one.
        driver.until { "#likeCount \"1\"" in driver.screen() }
        assertTrue(driver.screen(), "#likeCount \"1\"" in driver.screen())

        assertTrue(driver.screen(), driver.tap("attachmentDocContainer"))
        driver.settle(4000)
        screen = driver.screen()
        // Infix to binds tighter than in, so this checks that the pair of user and file is among
        // the downloads the content API recorded.
        assertTrue(screen, "u-anna" to "f-guide" in ContentApi.downloads)

        // Turned, the screen keeps its title and its back button.
        driver.rotate()
        assertTrue(driver.screen(), "\"File title\"" in driver.screen())
        assertTrue(driver.screen(), driver.tap("detail_screen_toolbar_back"))
        assertTrue(driver.screen(), driver.current !is FileDetailsActivity)
    }

    @Test
    fun aFileGoneFromTheServerShowsAnError() {
        val driver = openDesignGuildDocuments()
        // Removed after the list showed it: the details request answers 404.
        val guide = synchronized(Backend.store) { Backend.store.senders.files.first { it["id"] == "f-guide" } }
        synchronized(Backend.store) { Backend.store.senders.files.remove(guide) }
        try {
            assertTrue(driver.screen(), driver.tap("Style guide.pdf"))
            driver.settle(3000)
            // The error is seen through the screen text containing "last toast", while the details
            // screen stays current.
            assertTrue(driver.screen(), driver.current is FileDetailsActivity && "last toast" in driver.screen())
        } finally {
            // This runs even when an assertion above fails, so the shared store holds the file
            // again afterwards.
            synchronized(Backend.store) { Backend.store.senders.files.add(guide) }
        }
    }

    /** Anna's way from the start to the Design Guild's documents. */
    private fun openDesignGuildDocuments(): Driver {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationCommunities"))
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("Design Guild"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.tap("Documents"))
        driver.settle(3000)
        return driver
    }
}
