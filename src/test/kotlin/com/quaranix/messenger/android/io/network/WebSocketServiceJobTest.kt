/*
 * Signs in, creates the service through Robolectric and calls onBind directly. It then polls for
 * up to 15 seconds until the service reports connected and the stub STOMP server lists the
 * messaging topic among the user's subscriptions. A second user posts over its own socket. The
 * app's database is then queried with raw SQL every 200 ms for up to 10 seconds until the text
 * shows up. onUnbind at the end releases the binding made here.
 */
package com.quaranix.messenger.android.io.network

import android.content.Intent
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import start.Driver
import start.HostRunner
import start.SocketUser
import stubs.server.Stomp

/**
 * The websocket service, bound while the app is in front: it connects over STOMP, subscribes to
 * the user's topics, and a message that another user posts arrives in the local store.
 */
@RunWith(HostRunner::class)
class WebSocketServiceJobTest {

    @Test
    fun serviceConnectsSubscribesAndReceivesMessages() {
        val driver = Driver().launch()
        SignedIn.signIn(driver, "anna", "secret1")
        val service = Robolectric.buildService(WebSocketService::class.java).create().get()
        service.onBind(Intent(service, WebSocketService::class.java))

        val until = System.currentTimeMillis() + 15_000
        // Both conditions share one loop because the subscription can arrive after the connection.
        while (System.currentTimeMillis() < until &&
            !(service.isConnected() && "/user/topic/messaging" in Stomp.subscriptionsOf("u-anna"))) SignedIn.idle(200)
        assertTrue(service.isConnected())
        assertTrue(Stomp.subscriptionsOf("u-anna").toString(), "/user/topic/messaging" in Stomp.subscriptionsOf("u-anna"))

        SocketUser("ben", "secret2").post("c-anna-ben", "Lunch moved to one")
        val db = GlobalContext.get().get<CoyoDatabase>().openHelper.readableDatabase
        var count = 0
        val end = System.currentTimeMillis() + 10_000
        while (count == 0 && System.currentTimeMillis() < end) {
            SignedIn.idle(200)
            // The `%` on both sides matches the text anywhere in the stored message column.
            db.query("select count(*) from message where channelId = ? and message like ?", arrayOf<Any>("c-anna-ben", "%Lunch moved to one%"))
                .use { it.moveToFirst(); count = it.getInt(0) }
        }
        // Exactly one row, so a message stored twice fails as well as one never stored.
        assertEquals(1, count)
        service.onUnbind(Intent(service, WebSocketService::class.java))
    }
}
