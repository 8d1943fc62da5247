package app.communities

import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner

/** Home's menu opens the communities list; in "All" Anna joins the Running Club and leaves it again. */
@RunWith(HostRunner::class)
class CommunitiesJobTest {

    @Test
    fun joinAndLeaveACommunityFromTheList() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationCommunities"))
        driver.settle(4000)
        var screen = driver.screen()
        assertTrue(screen, driver.current is CommunitiesListActivity)

        assertTrue(screen, driver.tap("All"))
        driver.settle(2000)
        screen = driver.screen()
        assertTrue(screen, "\"Running Club\"" in screen)
        // Not a member yet: the row offers to join.
        assertTrue(screen, driver.tapInRow("Running Club", "communityJoinButton"))
        driver.settle(3000)
        screen = driver.screen()
        // A member now: the row shows the member button, which leaves the community.
        assertTrue(screen, driver.tapInRow("Running Club", "communityAlreadyMember"))
        driver.settle(3000)
        screen = driver.screen()
        // Left again: the row offers to join once more; Design Guild stays joined.
        assertTrue(screen, driver.rowShows("Running Club", "communityJoinButton"))
        assertTrue(screen, driver.rowShows("Design Guild", "communityAlreadyMember"))
    }
}
