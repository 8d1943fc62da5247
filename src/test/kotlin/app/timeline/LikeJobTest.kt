/*
 * Checks likes in two ways. Through the UI, a tap on a like count in the timeline list must show 1
 * and a second tap must clear it. Below the UI, the test calls the API, the timeline repository
 * and the likes repository directly, then reads the like count the in-memory database holds for
 * post t-1.
 */
package app.timeline

import app.database.dao.TimelineRepositoryBase
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.SignedIn
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import org.koin.core.context.GlobalContext
import start.HostRunner
import stubs.server.Backend
import stubs.server.Store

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

        // The second tap on the same like count takes the like back; the check only asserts that
        // "1" is gone, not which count replaces it.
        driver.tapIn("timelineFragmentRecyclerView", "likeCount")
        driver.settle(2000)
        assertFalse(driver.screen(), "#likeCount \"1\"" in driver.screen())
    }

    /** A post's like count fetched from the server is stored on the post. */
    @Test
    fun aPostsLikeCountFetchedIsStoredOnThePost() {
        SignedIn.signIn(Driver().launch(), "anna", "secret1")
        val like = Store.Like("u-ben", 1L)
        Backend.store.likesOf("timeline-item", "t-1") += like
        try {
            SignedIn.offMain {
                val koin = GlobalContext.get()
                runBlocking {
                    // Saving the fetched page first puts post t-1 in the database; the value
                    // getLikes returns is ignored, and only the count it leaves on the stored post
                    // is checked.
                    val page = koin.get<CoyoApiInterface>().getTimeline("u-anna", "personal", 0, 8, 0, "like,comment,delete")
                    koin.get<TimelineRepositoryBase>().saveTimelineItems(page.body()!!.content, "u-anna", persistDescending = false)
                    koin.get<LikesRepository>().getLikes(TargetTypeEnum.TIMELINE_ITEM, "t-1")
                    assertEquals(1, koin.get<CoyoMemoryDatabase>().timelineItemDao().getLikes("t-1")?.count)
                }
            }
        } finally {
            // The extra like comes off the backend store in finally, even when a call or assertion
            // above throws.
            Backend.store.likesOf("timeline-item", "t-1") -= like
        }
    }
}
