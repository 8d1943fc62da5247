package app.feed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import start.Screen
import stubs.server.Backend
import stubs.server.Store

/** Home's news tab lists the articles; a tap opens one. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class NewsJobTest {

    @Test
    fun userReadsTheNewsAndAnArticle() {
        // Ben has liked the article.
        Backend.store.likesOf("blog-article", "a-1") += Store.Like("u-ben", 0L)
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("News"))
        driver.settle(2000)
        assertTrue(driver.screen(), "Summer party on the roof" in driver.screen())
        assertTrue(driver.screen(), "Join us on Friday at five." in driver.screen())

        // The article's details show its title, sender and author, and stay in front.
        driver.tap("Summer party on the roof")
        driver.settle(3000)
        val screen = driver.screen()
        assertTrue(screen, "#articleTitle \"Summer party on the roof\"" in screen)
        assertTrue(screen, "#senderName \"Acme News\"" in screen)
        assertTrue(screen, "#authorLabel \"Ben Dahl\"" in screen)
        // They show one like and comment bar, with the article's like count; a tap on it adds Anna's like.
        assertEquals(screen, 1, screen.split("#socialComponents2").size - 1)
        assertTrue(screen, "#likeCount \"1\"" in screen)
        assertTrue(screen, driver.tap("likeCount"))
        assertTrue(driver.screen(), driver.until { "#likeCount \"2\"" in driver.screen() })
        // A comment written on the article shows in its comment list.
        assertTrue(driver.screen(), driver.type("messageInputView", "See you there"))
        assertTrue(driver.screen(), driver.until { "#sendButton (disabled)" !in driver.screen() } && driver.tap("sendButton"))
        assertTrue(driver.screen(), driver.until { "\"See you there\"" in driver.screen() })
        // A long press on the like count shows who liked the article.
        assertTrue(driver.screen(), driver.longPress("likeCount"))
        assertTrue(driver.screen(), driver.until { driver.dialog()?.let { Screen.find(it.window!!.decorView, "Ben Dahl") } != null })
    }

    /** With all of the feed's articles shown, the list's end asks the server once more and then stops. */
    @Test
    fun theNewsFeedStopsAskingAtItsEnd() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("News"))
        driver.until { "Summer party on the roof" in driver.screen() }
        driver.settle(2000)
        val before = Backend.hits["/web/blog/newsfeed"] ?: 0
        driver.settle(3000)
        val asked = (Backend.hits["/web/blog/newsfeed"] ?: 0) - before
        assertTrue("the news feed was asked $asked times in 3 s", asked <= 1)
    }
}
