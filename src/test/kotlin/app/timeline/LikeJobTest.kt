package app.timeline

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner

/** A signed-in user likes a post on Home's timeline and takes the like back. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class LikeJobTest {

    @Test
    fun userLikesAndUnlikesAPost() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tapIn("timelineFragmentRecyclerView", "likeCount"))
        driver.settle(2000)
        assertTrue(driver.screen(), "#likeCount \"1\"" in driver.screen())

        driver.tapIn("timelineFragmentRecyclerView", "likeCount")
        driver.settle(2000)
        assertFalse(driver.screen(), "#likeCount \"1\"" in driver.screen())
    }
}
