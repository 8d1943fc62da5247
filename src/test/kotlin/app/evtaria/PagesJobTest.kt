package app.evtaria

import app.communities.tapInRow
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner

/** Home's menu opens the pages list; Anna follows the IT Service Desk page from "All", then unfollows it. */
@RunWith(HostRunner::class)
class PagesJobTest {

    @Test
    fun followAPageFromTheList() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationPages"))
        driver.settle(2000)
        var screen = driver.screen()
        assertTrue(screen, driver.current is EvtaRiaActivity)
        // "Subscribed" first: the page Anna follows.
        assertTrue(screen, "\"Company News\"" in screen)
        assertFalse(screen, "\"IT Service Desk\"" in screen)

        assertTrue(screen, driver.tap("All"))
        driver.settle(2000)
        screen = driver.screen()
        assertTrue(screen, "\"IT Service Desk\"" in screen)
        // Not followed yet: the row's button offers to follow.
        assertTrue(screen, driver.tapInRow("IT Service Desk", "Community join button"))
        driver.settle(2000)
        screen = driver.screen()
        assertTrue(screen, driver.tapInRow("IT Service Desk", "Page unsubscribe button"))
        driver.settle(2000)
        screen = driver.screen()
        assertTrue(screen, driver.tapInRow("IT Service Desk", "Community join button"))
    }
}
