package app.timeline

import androidx.fragment.app.FragmentActivity
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import start.SocketUser
import stubs.server.Backend
import stubs.server.Stomp

/** Anna has Home's timeline open; Ben posts from his device and the post's event reaches her timeline over the websocket. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class TimelineSocketJobTest {

    @Test
    fun aNewPostByAnotherUserArrivesOverTheWebsocket() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(3000)
        val timeline = timelineOf(driver.current as FragmentActivity)
        assertNotNull(driver.screen(), timeline)

        // An event sent before her socket subscribed to new items is not hers to get: Ben posts once it has.
        assertTrue(driver.screen(), driver.until(30) { "/user/topic/timeline.item.created" in Stomp.subscriptionsOf("u-anna") })
        val ben = SocketUser("ben", "secret2")
        try {
            ben.postOnTimeline("Coffee machine is fixed.")
            val post = Backend.store.timeline.last()
            assertEquals("Coffee machine is fixed.", post.text)
            // The event comes over the websocket when the machine gets to it: wait for it, within a bound.
            driver.until(30) { (timeline!!.viewModel.webSocketResponse.value as? WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated)?.content?.id == post.id }
            val event = timeline!!.viewModel.webSocketResponse.value
            assertTrue(driver.screen(), event is WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated)
            assertEquals(post.id, (event as WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated).content?.id)
        } finally {
            ben.close()
            Backend.store.timeline.removeIf { it.text == "Coffee machine is fixed." }
        }
    }
}
