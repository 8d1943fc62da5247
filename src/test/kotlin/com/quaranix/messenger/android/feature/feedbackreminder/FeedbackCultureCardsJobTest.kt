package com.quaranix.messenger.android.feature.feedbackreminder

import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import start.Screen

/**
 * On the core tenant the hourly feedback reminder, on a workday morning, in time posts its
 * notification; it opens the culture cards, the images the reminder cached, and a card's share button
 * hands that card's image to the share screen.
 */
@RunWith(HostRunner::class)
class FeedbackCultureCardsJobTest {

    @Test
    fun reminderOpensTheCultureCardsAndACardIsShared() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1", domain = "core.intranet.example")
        // The worker's clock: 10:00 on the latest workday that is no holiday of the reminder's.
        var morning = DateTime().withTime(10, 0, 0, 0)
        while (morning.dayOfWeek > 5 || morning.dayOfMonth to morning.monthOfYear in HOLIDAYS) morning = morning.minusDays(1)
        DateTimeUtils.setCurrentMillisFixed(morning.millis)
        try {
            // Each run is one of WorkManager's hourly runs of the work the app enqueued; the reminder comes by chance, in time.
            var runs = 0
            while (reminders(driver).isEmpty() && runs++ < 1500) driver.work()
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
        val reminder = reminders(driver)
        assertEquals(driver.notifications().toString(), 1, reminder.size)

        driver.open(driver.notifications().indexOf(reminder.single()))
        assertTrue(driver.screen(), driver.current is FeedbackCultureCardsActivity)
        assertTrue(driver.screen(), "#feedbackCultureCardsSkip \"Feedback culture cards skip\"" in driver.screen())
        val list = Screen.find(driver.current!!.window.decorView, "feedbackCultureCardsList") as RecyclerView
        assertEquals(FeedbackReminderWorker.CULTURE_CARD_FILES.size, list.adapter!!.itemCount)
        val first = list.getChildAt(0) as android.view.ViewGroup
        val image = (0 until first.childCount).map { first.getChildAt(it) }.filterIsInstance<ImageView>().first { it !is ImageButton }
        assertEquals("agile.jpg", image.contentDescription)

        driver.click((0 until first.childCount).map { first.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        val share = driver.opened(ShareReceiverActivity::class.java)
        assertTrue(driver.screen(), share != null)
        assertEquals(Intent.ACTION_SEND, share!!.intent.action)
        @Suppress("DEPRECATION")
        val stream = share.intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()
        assertTrue(stream, stream.endsWith("/agile.jpg"))
    }

    private fun reminders(driver: Driver) = driver.notifications().filter {
        it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Feedback notification title"
    }

    private companion object {
        /** The days (day, month) on which the reminder never comes. */
        val HOLIDAYS = setOf(1 to 1, 1 to 5, 3 to 10, 31 to 12, 24 to 12, 25 to 12, 26 to 12)
    }
}
