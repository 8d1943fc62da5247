package app.timeline

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import start.SocketUser
import stubs.server.Backend

/**
 * Anna has Home's timeline open; Ben posts (a sticky post); her timeline shows that there are new posts, a tap on it
 * loads them, and she marks Ben's post as read.
 */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class TimelineNewPostsJobTest {

    @Test
    fun aColleaguesNewPostShowsAsNewPostsThatATapLoads() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        waitFor(driver) { "The new office opens on Monday." in driver.screen() }
        val timeline = timelineOf(driver.current as FragmentActivity)
        assertNotNull(driver.screen(), timeline)
        val count = timeline!!.viewModel.newTimelineItemsCount
        val before = count.value ?: 0

        // The app's socket has subscribed to new posts (it connects beside the first screens).
        waitFor(driver) { "/user/topic/timeline.item.created" in stubs.server.Stomp.subscriptionsOf("u-anna") }
        // Ben posts once Home's timeline has stopped refreshing: a reload still running could store his post before its event.
        waitFor(driver) { timeline.viewModel.isLoading.value == false }
        assertFalse(driver.screen(), "itemCountTextView" in driver.screen())
        val ben = SocketUser("ben", "secret2")
        try {
            ben.postOnTimeline("Coffee machine is fixed.", stickyUntil = System.currentTimeMillis() + 86_400_000L)
            waitFor(driver) { count.value == before + 1 && "itemCountTextView" in driver.screen() }
            assertEquals(driver.screen(), before + 1, count.value)
            assertTrue(driver.screen(), "#itemCountTextView \"Timeline new posts\"" in driver.screen())
            assertFalse(driver.screen(), "Coffee machine is fixed." in driver.screen())

            assertTrue(driver.tap("itemCountTextView"))
            waitFor(driver) { "Coffee machine is fixed." in driver.screen() }
            assertTrue(driver.screen(), "Coffee machine is fixed." in driver.screen())
            // The banner stays gone once the tap has loaded the new posts.
            driver.settle(3000)
            assertFalse(driver.screen(), "itemCountTextView" in driver.screen())

            // The sticky, unread post carries a card to mark it as read; a tap marks it on the server.
            assertTrue(driver.screen(), driver.tap("markAsReadText"))
            val post = Backend.store.timeline.first { it.text == "Coffee machine is fixed." }
            waitFor(driver) { "u-anna" in post.readBy }
            assertTrue(driver.screen(), "u-anna" in post.readBy)
        } finally {
            ben.close()
            Backend.store.timeline.removeIf { it.text == "Coffee machine is fixed." }
        }
    }

    /** Lets the app work until [done] holds, up to about 15 s. */
    private fun waitFor(driver: Driver, done: () -> Boolean) {
        driver.until(done = done)
        driver.settle(500)
    }

}
