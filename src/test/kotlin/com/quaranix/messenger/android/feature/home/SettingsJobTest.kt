/*
 * Two settings flows from the More tab. One opens the content language list, picks Deutsch and
 * reads "DE" back from anna's record on the backend; the @After hook sets it back to "EN". The
 * other signs in on the core tenant, where the settings list a feedback reminder entry reading
 * "Weekly", picks "Daily" in its dialog and reads the stored frequency through the ScheduleHelper
 * that Koin provides.
 */
package com.quaranix.messenger.android.feature.home

import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import feedback.ScheduleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import start.Driver
import start.HostRunner
import stubs.server.Backend

/**
 * The menu tab opens the settings screen; there the content language is switched on the server, and on
 * the core tenant the feedback reminder's frequency is chosen for the reminder's worker.
 */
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
        // Read from the server's user record, so it shows the choice left the device, not just the
        // screen.
        assertEquals(driver.screen(), "DE", Backend.store.userByLogin("anna")?.fields?.get("language"))
    }

    @Test
    fun settingsChooseTheFeedbackReminderFrequencyOnCore() {
        val driver = Driver().launch()
        // The domain argument picks the core tenant; the language test signs in without it.
        driver.signIn("anna", "secret1", domain = "core.intranet.example")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationSettings"))
        driver.settle(1000)
        // "Weekly" is the value shown before any choice is made.
        assertTrue(driver.screen(), "Weekly" in driver.screen())
        assertTrue(driver.screen(), driver.tap("settingsNavigationFeedbackReminder"))
        driver.settle(1000)
        assertTrue(driver.screen(), driver.tapInDialog("Daily"))
        driver.settle(1000)
        // The dialog must have closed after the pick, and the entry now reads "Daily".
        assertTrue(driver.screen(), driver.dialog() == null && "Daily" in driver.screen())
        // The reminder's worker reads the choice as its frequency (3, the most often, is daily).
        assertEquals(3, GlobalContext.get().get<ScheduleHelper>().settings.feedbackReminderFrequency())
    }
}
