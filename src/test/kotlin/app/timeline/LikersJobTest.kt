/*
 * Adds a like by u-ben to post t-2 in the backend store, then signs Anna in and opens that post's
 * details from the timeline. It then long-presses the like count and checks that the sheet which
 * opens lists Ben Dahl. The like is removed in finally, so it leaves the store even when an
 * assertion fails.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import start.Screen
import stubs.server.Backend
import stubs.server.Store

/** On a post's details, a long press on its like count shows who liked it. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class LikersJobTest {

    @Test
    fun userSeesWhoLikedAPost() {
        val like = Store.Like("u-ben", System.currentTimeMillis())
        Backend.store.likesOf("timeline-item", "t-2") += like
        try {
            likersShow()
        } finally {
            Backend.store.likesOf("timeline-item", "t-2") -= like
        }
    }

    private fun likersShow() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tapRow("Slides from today's meeting are in the file library."))
        driver.settle(2000)
        // A null from opened is taken to mean the details screen did not open after the row tap.
        val details = driver.opened(TimelineDetailsActivity::class.java)
        assertNotNull(driver.screen(), details)

        // The screen's one like count, which shows Ben's like.
        assertEquals(driver.screen(), 1, driver.screen().split("#socialComponents2").size - 1)
        assertTrue(driver.screen(), "#likeCount \"1\"" in driver.screen())
        // A long press, not a tap, opens the likers sheet; settle gives the sheet time to appear
        // before dialog() is read.
        assertTrue(driver.screen(), driver.longPress("likeCount"))
        driver.settle(2000)
        val sheet = driver.dialog()
        assertNotNull(driver.screen(), sheet)
        // The name is looked up in the dialog's own window.
        assertNotNull(driver.screen(), Screen.find(sheet!!.window!!.decorView, "Ben Dahl"))
    }
}
