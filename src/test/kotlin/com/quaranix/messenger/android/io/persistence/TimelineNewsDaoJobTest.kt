/*
 * Fetches the personal timeline from the stub server through the app's API interface, saves its
 * content for the user, and reads item t-1 back with its message and author name. A news row is
 * then upserted into the in-memory database and must equal the first value its flow emits.
 * runBlocking runs inside offMain, so the suspending calls run on the worker thread rather than
 * the main one.
 */
package com.quaranix.messenger.android.io.persistence

import app.database.dao.TimelineRepositoryBase
import app.model.News
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.quaranix.messenger.android.io.network.SignedIn
import start.Driver
import start.HostRunner

/**
 * The in-memory store of the feeds: the timeline page the server sends is stored and its items
 * read back; a news article reads back as stored.
 */
@RunWith(HostRunner::class)
class TimelineNewsDaoJobTest {

    @Test
    fun timelineItemsAndNewsReadBack() {
        SignedIn.signIn(Driver().launch(), "anna", "secret1")
        SignedIn.offMain {
            val koin = GlobalContext.get()
            val timeline = koin.get<TimelineRepositoryBase>()
            runBlocking {
                val page = koin.get<CoyoApiInterface>().getTimeline("u-anna", "personal", 0, 8, 0, "like,comment,delete")
                // A `!!` on the body turns an unsuccessful response into a NullPointerException
                // here, before any item is looked up.
                timeline.saveTimelineItems(page.body()!!.content, "u-anna", persistDescending = false)
                val item = timeline.findTimelineItem("t-1")
                assertEquals("The new office opens on Monday.", item.timelineItem.data?.message)
                assertEquals("Ben Dahl", item.timelineItem.author.displayName)
            }

            val newsDao = koin.get<CoyoMemoryDatabase>().newsDao()
            val news = News(id = "n-1", title = "Office opening", teaserText = "Doors open at nine", created = 10L, translations = null)
            newsDao.upsert(news)
            assertEquals(news, runBlocking { newsDao.observeReactionItems("n-1").first() })
        }
    }
}
