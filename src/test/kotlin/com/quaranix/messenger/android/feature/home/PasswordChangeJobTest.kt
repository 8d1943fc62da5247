/*
 * With the backend's temporary-password flag on, sign-in leads to a password form instead of Home;
 * the test fills it in and expects Home and the flag cleared.
 */
package com.quaranix.messenger.android.feature.home

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** A user with a temporary password must set a new one before Home opens. */
@RunWith(HostRunner::class)
class PasswordChangeJobTest {

    @After
    fun reset() {
        Backend.Settings.temporaryPassword = false
        // Puts anna's seeded password back, since saving the form may have stored the new one on
        // the backend.
        Backend.store.userByLogin("anna")?.fields?.set("password", "secret1")
    }

    @Test
    fun temporaryPasswordIsChangedBeforeHome() {
        Backend.Settings.temporaryPassword = true
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        val form = driver.screen()
        assertTrue(form, "#newPassword" in form)
        driver.type("oldPassword", "secret1")
        driver.type("newPassword", "better-secret9")
        driver.type("confirmNewPassword", "better-secret9")
        assertTrue(driver.screen(), driver.tap("saveButton"))
        driver.settle(4000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is HomeActivity)
        // The flag is cleared by the backend stub on accepting the new password, not by the test.
        assertTrue(screen, !Backend.Settings.temporaryPassword)
    }
}
