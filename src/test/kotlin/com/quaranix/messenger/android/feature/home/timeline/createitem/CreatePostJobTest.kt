package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import start.Screen
import stubs.server.Backend
import stubs.server.TimelineEvents
import java.io.File

/** A user writes a post on the timeline that mentions a colleague, picked from the suggestions, with or without a file; the screen closes, and the file shows with the post on the timeline and in its details, where a tap fetches it, the row then shows the view control, and the next tap opens it. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class CreatePostJobTest {

    @Test
    fun userPostsWithAMention() = post(withFile = false)

    @Test
    fun userPostsWithAMentionAndAFile() = post(withFile = true)

    @Test
    fun theTimelinesFileButtonOpensThePicker() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("fileAttachmentButton"))
        driver.settle(1000)
        // The editor opens with the picker started: the picked file shows among the post's files.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "agenda.txt").apply { writeText("The agenda") }
        assertTrue(driver.screen(), driver.pick(file.path))
        assertTrue(driver.screen(), driver.until { "agenda.txt" in driver.screen() })
    }

    @Test
    fun aLinkInThePostShowsThePagesPreview() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("Timeline share something"))
        driver.settle(1000)
        // The server reads the linked page of the tenant's: its title shows under the text.
        assertTrue(driver.screen(), driver.type("createTimelineItemText", "See https://acme.tenant.example/about"))
        assertTrue(driver.screen(), driver.until { "\"Acme intranet\"" in driver.screen() })
        // Posted, the post on the timeline shows the preview too.
        assertTrue(driver.screen(), driver.menu(R.id.createTimelineItemSubmit))
        assertTrue(driver.screen(), driver.until { driver.current !is CreateTimelineItemActivity && "\"Acme intranet\"" in driver.screen() })
    }

    private fun post(withFile: Boolean) {
        try {
            write(withFile)
        } finally {
            Backend.store.timeline.removeIf { it.text.startsWith("Welcome to the team") }
        }
    }

    private fun write(withFile: Boolean) {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("Timeline share something"))
        driver.settle(1000)
        val screen = driver.opened(CreateTimelineItemActivity::class.java)
        assertNotNull(driver.screen(), screen)

        // Typed as a keyboard does: the cursor follows the text, and the mention starts at the "@".
        val text = screen!!.findViewById<EditText>(R.id.createTimelineItemText)!!
        text.setText("Welcome to the team ")
        text.setSelection(text.length())
        text.append("@Be")
        // The search waits a moment after the last key on the main thread: the clock moves on past it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // The suggestions come from the server: they show once its answer is in.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
        driver.until { popup()?.contentView?.let { Screen.find(it, "Ben") } != null }
        val suggestions = popup()
        assertNotNull(driver.screen(), suggestions)
        driver.click(Screen.find(suggestions.contentView, "Ben")!!)

        if (withFile) {
            // The file picker answers with a document that another app offers as content.
            val app = RuntimeEnvironment.getApplication()
            val file = File(app.filesDir, "plan.txt").apply { writeText("The plan") }
            screen.findViewById<View>(R.id.createTimelineItemAttach)!!.performClick()
            val pick = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).nextStartedActivity
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)))
            // The picked file goes up to the server at once, to be sent with the post.
            driver.until(20) { synchronized(Backend.store) { Backend.store.transfers.uploads.values.any { it.name == "plan.txt" } } }
            driver.settle(1000)
        }

        assertTrue(driver.screen(), driver.menu(R.id.createTimelineItemSubmit))
        driver.settle(2000)
        val post = Backend.store.timeline.last()
        assertEquals("Welcome to the team @ben-dahl ", post.text)
        if (withFile) assertEquals(listOf("plan.txt"), TimelineEvents.attachments[post.id].orEmpty().map { it.name })
        assertTrue(driver.screen(), screen.isFinishing)
        if (!withFile) return
        // The file shows with the post on the timeline and in its details.
        assertTrue(driver.screen(), driver.until { "\"plan.txt\"" in driver.screen() })
        assertTrue(driver.screen(), driver.tap("createdTextView"))
        assertTrue(driver.screen(), driver.until { driver.current is TimelineDetailsActivity && "\"plan.txt\"" in driver.screen() })
        // A tap there fetches the file to the device, the next opens it in another app.
        val fetched = File(RuntimeEnvironment.getApplication().cacheDir, "attachments")
        assertTrue(driver.screen(), driver.tap("plan.txt"))
        assertTrue(driver.screen(), driver.until { fetched.listFiles().orEmpty().any { it.readText() == "The plan" } })
        // Fetched, the row shows the view control instead of the download button.
        assertTrue(driver.screen(), driver.until { "#viewAttachmentButton" in driver.screen() && "#downloadAttachmentButton" !in driver.screen() })
        assertTrue(driver.screen(), driver.tap("plan.txt"))
        assertTrue(driver.screen(), driver.until { driver.outside.any { it.action == Intent.ACTION_VIEW && it.type == "text/plain" } })
    }
}
