/*
 * Signs in, taps sign-out under More, confirms in the dialog and checks that onboarding, with its
 * primary button, is shown again.
 */
package com.quaranix.messenger.android.feature.home

import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner

/** Signing out from the menu tab, confirmed in the dialog, goes back to onboarding. */
@RunWith(HostRunner::class)
class LogOutJobTest {

    @Test
    fun signOutFromTheMenuGoesBackToOnboarding() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationSignOut"))
        // button1 is the id of an AlertDialog's positive button, here the confirmation.
        assertTrue(driver.screen(), driver.tapInDialog("button1"))
        driver.settle(2000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is OnBoardingActivity)
        // The primary button marks onboarding's first view, not just its activity.
        assertTrue(screen, "#primaryButton" in screen)
    }
}
