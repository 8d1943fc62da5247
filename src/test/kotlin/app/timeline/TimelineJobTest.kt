package app.timeline

import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner

/** Signed in: Home's timeline tab shows the seeded posts. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class TimelineJobTest {

    @Test
    fun homeTimelineShowsTheSeededPosts() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.current is HomeActivity)
        driver.settle(2000)
        val screen = driver.screen()
        assertTrue(screen, "The new office opens on Monday." in screen)
        assertTrue(screen, "Ben Dahl" in screen)
        // Each row is its post alone: no post header without an author stands above it.
        assertFalse(screen, "#authorNameTextView\n" in screen)
        // Once the posts are in, the refresh spinner stops.
        assertTrue(driver.screen(), driver.until { "#timelineSwipeRefreshLayout\n" in driver.screen() })
    }
}
