package notifications

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** The bell on Home opens Anna's notifications: the list shows them and marks them seen on the server; "mark all read" clears their badges. */
@RunWith(HostRunner::class)
class NotificationsJobTest {

    @Test
    fun notificationsAreListedAndMarkedSeen() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.menu(R.id.menuItemNotifications))
        driver.settle(2000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is NotificationsActivity)
        assertTrue(screen, "Notifications workspace invited Works Council" in screen)
        assertTrue(screen, "Notifications user follow one Ben Dahl" in screen)
        val mine = Backend.store.senders.notifications.filter { it.userId == "u-anna" }
        assertTrue(mine.all { it.fields["seen"] == true })

        // "Mark all read" in the menu: the unread badges of the rows go.
        assertTrue(screen, "#notificationBadge" in screen)
        assertTrue(driver.menu(R.id.menuNotificationFragmentReadAll))
        val cleared = driver.until { "#notificationBadge" !in driver.screen() }
        assertTrue(driver.screen(), cleared)
    }
}
