package com.quaranix.messenger.android.feature.home

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner

/** Signing in from the program's start ends on the Home screen with its bottom navigation tabs. */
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
}
