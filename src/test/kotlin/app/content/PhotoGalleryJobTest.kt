/*
 * One test walks from launch through the Design Guild, its documents and the Brand folder to
 * Logo.png. It opens the file's preview in the photo gallery and leaves through the gallery's own
 * back button.
 */
package app.content

import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner

/** An image of a community's library opens from its details in the photo gallery, and back leads to the details again. */
@RunWith(HostRunner::class)
class PhotoGalleryJobTest {

    @Test
    fun anImageOpensInTheGallery() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationCommunities"))
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("Design Guild"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.tap("Documents"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.tap("Brand"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.tap("Logo.png"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.tap("fileImagePreview"))
        driver.settle(2000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is PhotoDetailActivity)
        // In the screen text, quoted strings are shown texts and # marks view ids, so this wants
        // the counter "1 / 1" and the image view together.
        assertTrue(screen, "\"1 / 1\"" in screen && "#imageView" in screen)
        assertTrue(screen, driver.tap("photoDetailBackButton"))
        // The current screen is checked right after the tap, with no settle in between.
        assertTrue(driver.screen(), driver.current is FileDetailsActivity)
    }
}
