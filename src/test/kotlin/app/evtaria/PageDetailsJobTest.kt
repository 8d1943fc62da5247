package app.evtaria

import android.os.Looper
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner
import stubs.server.Backend
import java.time.Duration

/** From the pages list Anna opens a page she doesn't follow and follows it from its details screen. */
@RunWith(HostRunner::class)
class PageDetailsJobTest {

    @Test
    fun followAPageFromItsDetails() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationPages"))
        assertTrue(driver.screen(), driver.until { "\"Company News\"" in driver.screen() })
        assertTrue(driver.screen(), driver.tap("All"))
        assertTrue(driver.screen(), driver.until { "\"IT Service Desk\"" in driver.screen() })

        assertTrue(driver.screen(), driver.tapRow("IT Service Desk"))
        // Anna looks at the page a moment: the strip that offers to follow it stays.
        driver.letPass(3000)
        // The page's name heads its details screen, and the strip offers to follow it.
        fun title() = (driver.current as? EvtaRiaDetailActivity)
            ?.findViewById<CollapsingToolbarLayout>(R.id.pageSubCollapsingToolbar)?.title?.toString()
        assertTrue(driver.screen(), driver.until { title() == "IT Service Desk" && "#subscribeToPageLayout" in driver.screen() })
        assertTrue(driver.screen(), "#subscribeToPageTextView \"Subscribe\"" in driver.screen())
        assertTrue(driver.screen(), "#pageSubtitle \"Page public · 0 Page subscribers count\"" in driver.screen())

        // The pages list behind it has all pages stored and asks the server no more.
        val before = Backend.hits["/web/pages"] ?: 0
        driver.settle(3000)
        val asked = (Backend.hits["/web/pages"] ?: 0) - before
        assertTrue("the pages were asked $asked times in 3 s", asked <= 1)

        assertTrue(driver.screen(), driver.tap("subscribeToPageLayout"))
        assertTrue(driver.screen(), driver.until { Backend.store.senders.isFollowing("u-anna", "p-it") })
        // Followed: the strip shows the followed state a second and then slides away.
        assertTrue(driver.screen(), driver.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            "#subscribeToPageLayout" !in driver.screen()
        })
    }
}
