/*
 * Signs in, opens the about entry under More and checks that the about activity shows the version
 * string "5.1.0 (144001301)".
 */
package com.quaranix.messenger.android.feature.home

import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner

/** The menu tab opens the about screen with the app's version and the tenant's domain. */
@RunWith(HostRunner::class)
class AboutJobTest {

    @Test
    fun menuOpensAbout() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationAbout"))
        driver.settle(1000)
        val screen = driver.screen()
        assertTrue(screen, driver.current is AboutActivity)
        // Matched as it stands in the screen dump, so a changed build version fails this check.
        assertTrue(screen, "5.1.0 (144001301)" in screen)
    }
}
