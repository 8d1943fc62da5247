package app.content

import com.quaranix.messenger.android.feature.apps.wikis.WikiAppActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** A community's wiki tab lists its top articles; an article opens with its child articles, and a child opens in turn and is liked. */
@RunWith(HostRunner::class)
class WikiJobTest {

    @Test
    fun aWikiArticleOpensWithItsChildren() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationCommunities"))
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("Design Guild"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.tap("Wiki"))
        driver.settle(5000)
        // The articles listed, the empty state's texts stay hidden.
        assertTrue(driver.screen(), "Getting started" in driver.screen() && "Article not available" !in driver.screen() && "Shared go back" !in driver.screen())
        assertTrue(driver.screen(), driver.tap("Getting started"))
        driver.settle(3000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is WikiAppActivity)
        assertTrue(screen, "Colour palette" in screen)
        assertTrue(screen, driver.tap("Colour palette"))
        driver.settle(3000)
        assertTrue(driver.screen(), "#wikiArticleTitle \"Colour palette\"" in driver.screen())

        // Liking it: the open article shows the count of one, the stand-in has the like, and the article opened again shows it.
        assertTrue(driver.screen(), driver.tap("likeCount"))
        assertTrue(driver.screen(), driver.until { "#likeCount \"1\"" in driver.screen() })
        assertTrue(driver.screen(), Backend.store.likesOf("wiki-article", "wa-colours").any { it.sender == "u-anna" })
        driver.back()
        driver.letPass(1000)
        assertTrue(driver.screen(), driver.tap("Colour palette"))
        driver.until { "#likeCount \"1\"" in driver.screen() }
        assertTrue(driver.screen(), "#likeCount \"1\"" in driver.screen())
    }
}
