package app.communities

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend
import stubs.server.Senders

/**
 * Home's menu opens the communities list; in "All" Anna joins the Running Club and leaves it again.
 * Each row's count line and buttons carry their own labels, in "All" and in "Invitations".
 */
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
        val res = driver.current!!.resources
        val count = res.getQuantityString(R.plurals.community_members_count, 1, "1")
        assertTrue(screen, "#communityMemberCount \"$count\"" in rowOf(screen, "Running Club"))
        assertTrue(screen, "#communityJoinButton \"${res.getString(R.string.community_join_button)}\"" in rowOf(screen, "Running Club"))
        // Not a member yet: the row offers to join.
        assertTrue(screen, driver.tapInRow("Running Club", "communityJoinButton"))
        driver.settle(3000)
        screen = driver.screen()
        // A member now: the row shows the member button, which leaves the community.
        assertTrue(screen, "#communityAlreadyMember \"${res.getString(R.string.community_member_button)}\"" in rowOf(screen, "Running Club"))
        assertTrue(screen, driver.tapInRow("Running Club", "communityAlreadyMember"))
        driver.settle(3000)
        screen = driver.screen()
        // Left again: the row offers to join once more; Design Guild stays joined.
        assertTrue(screen, "#communityJoinButton" in rowOf(screen, "Running Club") && "#communityAlreadyMember" !in rowOf(screen, "Running Club"))
        assertTrue(screen, driver.rowShows("Design Guild", "communityAlreadyMember"))

        assertTrue(screen, driver.tap("Invitations"))
        driver.settle(2000)
        screen = driver.screen()
        assertTrue(screen, "#communityRejectInviteButton \"${res.getString(R.string.shared_reject)}\"" in rowOf(screen, "Works Council"))
    }

    /** With more communities than one page holds, scrolling "All" to its end loads the next page. */
    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        synchronized(Backend.store) {
            for (n in 1..25) {
                val id = "w-club-%02d".format(n)
                Backend.store.senders.workspaces[id] = Senders.Sender(mutableMapOf(
                    "id" to id, "slug" to "club-%02d".format(n), "displayName" to "Zz Club %02d".format(n),
                    "description" to "", "visibility" to "PUBLIC"))
            }
        }
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationCommunities"))
        driver.settle(4000)
        assertTrue(driver.screen(), driver.tap("All"))
        driver.settle(2000)
        // Scrolled row by row to its end, the list asks for the next page and shows it.
        assertTrue(driver.screen(), driver.scrollTo("communitiesActivityRecycler", "Zz Club 25"))
    }

    /** What [screen] prints of the list row titled [name]: the lines after its title, up to the next row. */
    private fun rowOf(screen: String, name: String) = screen.substringAfter("\"$name\"").substringBefore("#communityCard")
}
