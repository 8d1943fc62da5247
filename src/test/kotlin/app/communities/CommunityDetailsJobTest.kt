package app.communities

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner

/** A tap on a community in the list opens its details: its name, the join bar, and its app tabs. */
@RunWith(HostRunner::class)
class CommunityDetailsJobTest {

    @Test
    fun aCommunityOpensWithItsDetails() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationCommunities"))
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("All"))
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("Book Club"))
        driver.settle(3000)
        val screen = driver.screen()
        val details = driver.current
        assertTrue(screen, details is CommunityDetailsActivity)
        assertEquals("Book Club", details!!.findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar).title)
        assertTrue(screen, "#requestToJoinCommunityLayout" in screen)

        // A community Anna belongs to: its info tab has the visibility line and the leave link.
        driver.back()
        assertTrue(driver.screen(), driver.tap("Design Guild"))
        driver.settle(3000)
        // Its timeline tab has no posts and Anna no createPost permission there: the empty state, the spinner stopped.
        assertTrue(driver.screen(), driver.until { "#timelineEmptyState \"Timeline empty state\"" in driver.screen() && "#timelineSwipeRefreshLayout\n" in driver.screen() })
        assertTrue(driver.screen(), driver.tap("Shared info"))
        driver.settle(2000)
        assertTrue(driver.screen(), "#leaveCommunityTextView \"Shared leave\"" in driver.screen() && "\"Community public · " in driver.screen())
    }
}
