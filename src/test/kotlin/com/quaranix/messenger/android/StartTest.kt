package com.quaranix.messenger.android

import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

@RunWith(HostRunner::class)
class StartTest {

    @Before
    fun backend() = Backend.start()

    @Test
    fun withNobodySignedInTheLauncherOpensOnboarding() {
        val driver = Driver().launch()
        assertTrue(driver.screen(), driver.current is OnBoardingActivity)
    }
}
