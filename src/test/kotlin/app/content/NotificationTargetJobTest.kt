/*
 * One test opens the notifications from the menu, taps the invitation's row and expects the
 * community details screen, then checks in the backend store that notification n-2 was marked
 * clicked.
 */
package app.content

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** A notification in the list, tapped, opens what it points at: the invitation opens the community. */
@RunWith(HostRunner::class)
class NotificationTargetJobTest {

    @Test
    fun aNotificationOpensItsTarget() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.menu(R.id.menuItemNotifications))
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tapRow("Notifications workspace invited Works Council"))
        driver.settle(3000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is CommunityDetailsActivity)
        // first throws if n-2 is missing, and the == true comparison fails on an absent or
        // non-boolean value.
        assertTrue(screen, Backend.store.senders.notifications.first { it.id == "n-2" }.fields["clicked"] == true)
    }
}
