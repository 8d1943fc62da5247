/*
 * Checks what the stub backend's forced-update and maintenance flags make the app show. Two tests
 * sign in once, close that driver, raise a flag and launch a fresh driver, so the gate is met at
 * start with a stored session; the other raises the flag mid-session, and the next screen that
 * asks the server opens the update screen. The @After hook lowers both flags for later tests.
 */
package com.quaranix.messenger.android.feature.home

import com.quaranix.messenger.android.feature.channel.openChat
import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** What the server's gates make the signed-in user see when the app is started again. */
@RunWith(HostRunner::class)
class ServerGatesJobTest {

    @After
    fun openTheGates() {
        Backend.Settings.forcedUpdate = false
        Backend.Settings.maintenance = false
    }

    @Test
    fun outdatedAppVersionShowsTheUpdateScreen() {
        // Signed in and closed first, so the second launch starts from a stored session rather
        // than onboarding.
        Driver().launch().apply { signIn("anna", "secret1") }.close()
        Backend.Settings.forcedUpdate = true
        val driver = Driver().launch()
        driver.settle(3000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is EnforceAppUpdateActivity)
        assertTrue(screen, "#buttonEnforceAppUpdate" in screen)
    }

    @Test
    fun anUpdateRequiredWhileSignedInShowsTheUpdateScreen() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        // The server is updated while the app runs: the next screen that asks it gets the gate.
        Backend.Settings.forcedUpdate = true
        driver.openChat("Ben Dahl")
        assertTrue(driver.screen(), driver.current is EnforceAppUpdateActivity)
    }

    @Test
    fun maintenanceShowsTheServersNotice() {
        Driver().launch().apply { signIn("anna", "secret1") }.close()
        Backend.Settings.maintenance = true
        val driver = Driver().launch()
        driver.settle(3000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is HomeActivity)
        // Maintenance does not block Home: the server's notice text shows on it.
        assertTrue(screen, "Scheduled maintenance until 14:00" in screen)
    }
}
