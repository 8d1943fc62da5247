/*
 * Signs Anna in, opens the post "The new office opens on Monday." from the timeline, sends a
 * comment on it and then deletes that comment through the comment's delete button and the bottom
 * sheet's delete entry. Each change is checked twice: in the stub server's stored comments for
 * target t-1, and in the text of the screen.
 */
package app.timeline

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** A user comments on a post from its details and deletes the comment again. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class CommentJobTest {

    @Test
    fun userCommentsOnAPostAndDeletesTheComment() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tapRow("The new office opens on Monday."))
        driver.settle(2000)

        assertTrue(driver.screen(), driver.type("messageInputView", "Looking forward to it."))
        // The tap waits until the screen no longer shows the send button as disabled; if that wait
        // runs out, && skips the tap and the assertion fails.
        assertTrue(driver.screen(), driver.until { "#sendButton (disabled)" !in driver.screen() } && driver.tap("sendButton"))
        driver.settle(2000)
        // The comparison to a one-element list also fails if the comment was stored twice.
        assertEquals(listOf("Looking forward to it."), Backend.store.comments.filter { it.targetId == "t-1" }.map { it.text })
        assertTrue(driver.screen(), "#commentItemText \"Looking forward to it.\"" in driver.screen())

        assertTrue(driver.screen(), driver.tapIn("commentList", "deleteButton"))
        assertTrue(driver.screen(), driver.tapInDialog("bottomSheetEditCommentDelete"))
        driver.settle(2000)
        assertTrue(Backend.store.comments.none { it.targetId == "t-1" })
        assertFalse(driver.screen(), "Looking forward to it." in driver.screen())
    }
}
