package com.quaranix.messenger.android.io.network

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** The server goes into maintenance: requests get 503 and Home shows the server's maintenance notice. */
@RunWith(HostRunner::class)
class MaintenanceJobTest {

    @After
    fun serverBackFromMaintenance() {
        Backend.Settings.maintenance = false
    }

    @Test
    fun serviceUnavailableShowsMaintenanceNotice() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        Backend.Settings.maintenance = true

        // A colleague's profile asks the server, which answers 503; back on Home the notice shows.
        driver.tap("Colleagues")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tapRow("Ben"))
        driver.letPass(3000)
        driver.back()
        driver.letPass(2000)

        assertTrue(driver.screen(), "Scheduled maintenance until 14:00" in driver.screen())

        // OK takes the notice away: no empty notice with its OK stays on Home.
        Backend.Settings.maintenance = false
        assertTrue(driver.screen(), driver.tap("snackbar_action"))
        driver.letPass(2000)
        assertTrue(driver.screen(), "#snackbar_action" !in driver.screen())
    }
}
