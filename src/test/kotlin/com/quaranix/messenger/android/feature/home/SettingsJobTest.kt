package com.quaranix.messenger.android.feature.home

import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/** The menu tab opens the settings screen; there the content language is switched on the server. */
@RunWith(HostRunner::class)
class SettingsJobTest {

    @After
    fun reset() {
        Backend.store.userByLogin("anna")?.fields?.set("language", "EN")
    }

    @Test
    fun settingsSwitchTheContentLanguage() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationSettings"))
        driver.settle(1000)
        val settings = driver.screen()
        assertTrue(settings, driver.current is SettingsActivity)
        assertTrue(settings, driver.tap("settingsNavigationContentLanguage"))
        driver.settle(2000)
        val languages = driver.screen()
        assertTrue(languages, driver.current is LanguageActivity)
        assertTrue(languages, driver.tap("Deutsch"))
        driver.settle(2000)
        assertEquals(driver.screen(), "DE", Backend.store.userByLogin("anna")?.fields?.get("language"))
    }
}
