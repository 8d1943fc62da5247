package com.quaranix.messenger.android.io.network

import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** The server answers the sign-in with 400 MESSENGER_VERSION_OUTDATED: the app shows the forced update screen. */
@RunWith(HostRunner::class)
class ForcedUpdateJobTest {

    @After
    fun serverUpToDateAgain() {
        Backend.Settings.forcedUpdate = false
    }

    @Test
    fun outdatedVersionOpensForcedUpdate() {
        val driver = Driver().launch()
        driver.tap("primaryButton")
        driver.type("domain", "acme")
        driver.tap("domainNextButton")
        driver.settle(3000)
        driver.type("userName", "anna")
        driver.type("password", "secret1")
        // The server is updated while the user types: this app version is now too old for it.
        Backend.Settings.forcedUpdate = true
        driver.tap("loginButton")
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is EnforceAppUpdateActivity)
    }

    /** Signed in, Ben's profile meets the outdated version: the update screen replaces the app's screens, and back does not return to them. */
    @Test
    fun outdatedVersionLeavesNoScreenBehindTheUpdate() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.tap("homeBottomNavigationColleagues")
        Backend.Settings.forcedUpdate = true
        driver.tap("Ben")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.current is EnforceAppUpdateActivity)
        driver.back()
        assertTrue(driver.screen(), driver.current is EnforceAppUpdateActivity)
    }
}
