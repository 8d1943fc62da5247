package app.feature.widgets

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.navigation2.FeatureManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import app.communities.tapInRow
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import stubs.server.Backend

/**
 * Home shows Anna's landing page "Welcome" as a tab beside timeline and news; its widgets show the
 * latest files, news, wiki articles, a poll and a download list, and her vote in the poll reaches the
 * server and shows in the poll's results; the wiki widget's article opens.
 */
@RunWith(HostRunner::class)
@Config(qualifiers = "h3000dp")
class HomepageJobTest {

    @Test
    fun homepageShowsItsWidgetsAndTakesAPollVote() {
        // Home builds its tabs once, as it opens, and the sign-in fetches the features behind the landing page's tab
        // without waiting for them (first commit): she opens the app again once they are known.
        Driver().launch().apply { signIn("anna", "secret1"); until { GlobalContext.get().get<FeatureManager>().isLandingPagesEnabled } }.close()
        val driver = Driver().launch()
        driver.until { "Welcome" in driver.screen() }
        assertTrue(driver.screen(), driver.tap("Welcome"))
        val widgets = listOf("Style guide.pdf", "Logo.png", "Latest news", "Summer party on the roof", "Design wiki",
            "Getting started", "Where shall the team day go?", "Seaside")
        driver.until { widgets.all { it in driver.screen() } }
        val screen = driver.screen()
        for (text in widgets) assertTrue("$text missing: $screen", text in screen)

        assertTrue(screen, driver.tapInRow("Seaside", "selectAnswer"))
        driver.until { Backend.store.homepages.votes.isNotEmpty() }
        val votes = Backend.store.homepages.votes.map { it.userId to it.optionId }
        assertEquals(listOf("u-anna" to "2"), votes)
        // The poll shows its results: the chosen answer is ticked and its bar holds the one vote.
        assertTrue(driver.screen(), driver.until { "#votesProgress (1 of 1)" in driver.screen() && "#selectAnswer (checked)" in driver.screen() })

        // The wiki widget's article opens with what the server holds of it.
        assertTrue(driver.screen(), driver.tap("Getting started"))
        driver.until { "#wikiArticleTitle \"Getting started\"" in driver.screen() }
        assertTrue(driver.screen(), "#wikiArticleTitle \"Getting started\"" in driver.screen())
    }

    /** A media widget's file list keeps one spacing between its rows when its row is bound again after a scroll. */
    @Test
    @Config(qualifiers = "h640dp")
    fun mediaWidgetKeepsItsSpacingWhenBoundAgain() {
        @Suppress("UNCHECKED_CAST")
        (Backend.store.homepages.pages[0]["widgets"] as MutableList<Map<String, Any?>>).add(0, mapOf("id" to "wg-media", "key" to "media",
            "settings" to mapOf("album" to mapOf("title" to "Roof party"), "_media" to listOf(mapOf("name" to "Plan.pdf", "id" to "f-plan",
                "senderId" to "w-design", "contentType" to "application/pdf", "preview" to false, "sortOrderId" to 1)))))
        Driver().launch().apply { signIn("anna", "secret1"); until { GlobalContext.get().get<FeatureManager>().isLandingPagesEnabled } }.close()
        val driver = Driver().launch()
        driver.until { "Welcome" in driver.screen() }
        assertTrue(driver.screen(), driver.tap("Welcome"))
        assertTrue(driver.screen(), driver.until { "Roof party" in driver.screen() })
        // Down to the last widget and back up to the first, as a person scrolls.
        val list = driver.find("homepageFragmentRecyclerView") as RecyclerView
        for (position in (0 until list.adapter!!.itemCount) + 0) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            driver.settle(500)
        }
        assertTrue(driver.screen(), driver.until { "Roof party" in driver.screen() })
        assertEquals(driver.screen(), 1, (driver.find("mediaWidgetItemDocumentsAndLinkPreviews") as RecyclerView).itemDecorationCount)
    }

    @Test
    fun aVoteInAPollClosedMeanwhileShowsThePollClosed() {
        Driver().launch().apply { signIn("anna", "secret1"); until { GlobalContext.get().get<FeatureManager>().isLandingPagesEnabled } }.close()
        val driver = Driver().launch()
        driver.until { "Welcome" in driver.screen() }
        assertTrue(driver.screen(), driver.tap("Welcome"))
        driver.until { "Seaside" in driver.screen() }
        assertFalse(driver.screen(), "#pollClosed" in driver.screen())
        // The poll closes on the server after the page showed it; the server refuses the vote (400).
        @Suppress("UNCHECKED_CAST")
        (Backend.store.homepages.widget("wg-poll")!!["settings"] as MutableMap<String, Any?>)["_frozen"] = true
        assertTrue(driver.screen(), driver.tapInRow("Mountains", "selectAnswer"))
        assertTrue(driver.screen(), driver.until { "#pollClosed" in driver.screen() })
        assertTrue(Backend.store.homepages.votes.isEmpty())
    }
}
