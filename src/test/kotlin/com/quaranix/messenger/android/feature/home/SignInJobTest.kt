package com.quaranix.messenger.android.feature.home

import app.chat.storage.SessionPreferences
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** Signing in from the program's start ends on the Home screen with its bottom navigation tabs; a wrong password, on a toast saying so. */
@RunWith(HostRunner::class)
class SignInJobTest {

    @Test
    fun signInOpensHomeWithItsTabs() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        val screen = driver.screen()
        assertTrue(screen, driver.current is HomeActivity)
        assertTrue(screen, "#bottomNavigation" in screen)
        assertTrue(screen, "\"Chats\"" in screen)
    }

    @Test
    fun aWrongPasswordShowsTheSignInErrorToast() {
        val driver = Driver().launch()
        driver.signIn("anna", "wrong")
        val error = driver.current!!.getString(R.string.auth_login_unauthorized_error)
        assertTrue(driver.screen(), driver.current is OnBoardingActivity && "toast: \"$error\"" in driver.screen())
    }

    @Test
    fun theSignedInTenantStaysWithoutAManagedOne() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        // Home resumed with no managed configuration: the tenant the server named is kept.
        val session = GlobalContext.get().get<SessionPreferences>()
        assertEquals(Backend.store.tenant, session.preferences.getString("key_tenant", null))
    }
}
