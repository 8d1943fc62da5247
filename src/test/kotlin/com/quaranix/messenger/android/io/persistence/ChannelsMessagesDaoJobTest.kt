/*
 * Signs in so that Koin holds the app's database, then runs every query on a worker thread through
 * offMain, since Room rejects main-thread queries unless told otherwise. A channel is upserted and
 * a message inserted into it. The test then reads back the channel's first observed value, the
 * newest message, and the message found by its server id, which must map to the local id m-db.
 */
package com.quaranix.messenger.android.io.persistence

import app.model.Channel
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import app.model.Message
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.quaranix.messenger.android.io.network.SignedIn
import start.Driver
import start.HostRunner

/** The chat's store, opened through the app's Koin modules: a channel and its latest message read back as written. */
@RunWith(HostRunner::class)
class ChannelsMessagesDaoJobTest {

    @Test
    fun channelAndMessageReadBack() {
        SignedIn.signIn(Driver().launch(), "anna", "secret1")
        SignedIn.offMain {
            val db = GlobalContext.get().get<CoyoDatabase>()
            val channel = Channel("c-db", ChannelType.GROUP, "Planning", 1000L, 7L, null, listOf("u-anna"), false, false)
            db.channelDao().upsert(channel)
            db.messageDao().insert(Message(id = "m-db", serverId = "s-db", channelId = "c-db", message = "Agenda attached",
                created = 2000L, contact = "u-anna", updatedId = 8L, syncingState = MessageDeliveryState.DELIVERED))

            assertEquals(channel, db.channelDao().observeChannel("c-db").blockingFirst())
            val latest = db.messageDao().findNewestMessage("c-db")!!
            assertEquals("Agenda attached", latest.message)
            assertEquals("m-db", db.messageDao().findByServerId("s-db")!!.id)
        }
    }
}
