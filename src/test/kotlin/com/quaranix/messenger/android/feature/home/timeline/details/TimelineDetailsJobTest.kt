package com.quaranix.messenger.android.feature.home.timeline.details

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import stubs.server.Backend
import stubs.server.Store

/** A tap on a post of Home's timeline opens its details: the post, its author, its comments. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class TimelineDetailsJobTest {

    @Test
    fun tapOnAPostOpensItsDetails() {
        Backend.store.comments += Store.Comment("k-1", "timeline-item", "t-1", "u-ben", "See you there.", System.currentTimeMillis() - 86_400_000)
        val driver = openOfficePost()
        val screen = driver.screen()
        assertTrue(screen, driver.current is TimelineDetailsActivity)
        // One like and comment bar: the comments sheet's.
        assertEquals(screen, 1, screen.split("#socialComponents2").size - 1)
        // The post shows once, and still once after a like.
        assertEquals(screen, 1, screen.split("The new office opens on Monday.").size - 1)
        assertTrue(screen, driver.tap("likeCount"))
        driver.settle(2000)
        assertEquals(driver.screen(), 1, driver.screen().split("The new office opens on Monday.").size - 1)
        assertTrue(screen, "Ben Dahl" in screen)
        // Ben's comment of yesterday shows when it was written.
        assertTrue(screen, "See you there." in screen && "\"Yesterday, " in screen)
    }

    /** The report option of a post's options on its details opens the report screen for it. */
    @Test
    fun reportFromThePostsDetailsOpensTheReportScreen() {
        val driver = openOfficePost()
        assertTrue(driver.screen(), driver.tap("moreImageView") && driver.tapInDialog("bottomSheetTimelineReportItem"))
        assertTrue(driver.screen(), driver.current is ReportItemActivity)
    }

    /** Two comments written on a post's details count there. */
    @Test
    fun commentsCountOnThePostsDetails() {
        val driver = openOfficePost()
        for (text in listOf("Great news", "Finally")) {
            assertTrue(driver.screen(), driver.type("messageInputView", text))
            assertTrue(driver.screen(), driver.until { "#sendButton (disabled)" !in driver.screen() } && driver.tap("sendButton"))
            driver.settle(1000)
        }
        assertTrue(driver.screen(), driver.until { "#commentCount \"2\"" in driver.screen() })
    }

    /** Anna's way from the start to the office post's details. */
    private fun openOfficePost(): Driver {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tapRow("The new office opens on Monday."))
        driver.settle(2000)
        return driver
    }
}
