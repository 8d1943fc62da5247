package com.quaranix.messenger.android

import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import start.SocketUser
import stubs.server.Backend

/** A message for a signed-in user raises a notification that opens its channel. */
@RunWith(HostRunner::class)
class PushTest {

    @Before
    fun backend() = Backend.start()

    @Test
    fun aNewMessageNotificationOpensItsChannel() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        SocketUser("ben", "secret2").post("c-anna-ben", "Are you coming?")
        driver.settle(1000)

        val notifications = driver.notifications()
        assertEquals(1, notifications.size)
        driver.open(0)
        driver.settle(2000)
        assertTrue(driver.screen(), driver.current is SingleChannelActivity)
    }
}
