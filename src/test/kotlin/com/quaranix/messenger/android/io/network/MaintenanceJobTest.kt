package com.quaranix.messenger.android.io.network

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

        val response = runBlocking { GlobalContext.get().get<CoyoApiInterface>().me() }
        driver.settle(2000)

        assertEquals(503, response.code())
        assertTrue(driver.screen(), "Scheduled maintenance until 14:00" in driver.screen())
    }
}
