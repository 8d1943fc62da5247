/*
 * Drives the app from sign-in through the colleagues list into a colleague's profile, checking the
 * screen, the stub backend's store and the intents the app sends out. Ben's profile properties are
 * seeded on the backend before launch, so the job title and the phone number offered later come
 * from there. The @After hook removes those properties and every follow subscription aimed at Ben,
 * so the next test starts from the seed. The steps depend on their order: list, profile, profile
 * tab, follow, call, mail.
 */
package com.quaranix.messenger.android.feature.contactdetails

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend

/**
 * From the colleagues list a person opens a colleague's profile: the profile tab shows the name,
 * and the profile's buttons follow the colleague, call and mail.
 */
@RunWith(HostRunner::class)
class ContactProfileJobTest {

    /**
     * Looked up anew on each use, so the test and the reset touch the same record the backend stub
     * serves.
     */
    private val ben get() = Backend.store.users.getValue("u-ben")

    @After
    fun reset() {
        ben.fields.remove("properties")
        // Locked on the store, as every read of its subscriptions in this test is; removeIf clears
        // subscriptions to Ben from any user.
        synchronized(Backend.store) { Backend.store.senders.subscriptions.removeIf { it.targetId == "u-ben" } }
    }

    @Test
    fun colleagueProfileShowsNameAndActions() {
        // Set before launch, so the profile tab shows "Engineer" and the call button has this
        // number to offer.
        ben.fields["properties"] = mapOf("phone" to "+49 30 1234", "jobTitle" to "Engineer")
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.tap("Colleagues")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tapRow("Ben"))
        driver.settle(3000)
        val profile = driver.screen()
        assertTrue(profile, driver.current is ContactDetailsActivity)
        // The activity tab shows Ben's own post, not Cara's.
        assertTrue(driver.screen(), driver.until { "The new office opens on Monday." in driver.screen() })
        assertTrue(driver.screen(), "Slides from today's meeting" !in driver.screen())
        assertTrue(profile, driver.tap("Profile title"))
        driver.settle(1000)
        val tab = driver.screen()
        assertTrue(tab, "\"Ben\"" in tab && "\"Dahl\"" in tab && "ben@acme.example" in tab && "Engineer" in tab)

        val activity = driver.current as ContactDetailsActivity
        // Clicked through the binding rather than by label; the follow is then checked in the
        // backend store, by user and target.
        driver.click(activity.binding.actionButton)
        driver.settle(2000)
        assertTrue(driver.screen(), synchronized(Backend.store) {
            Backend.store.senders.subscriptions.any { it.userId == "u-anna" && it.targetId == "u-ben" }
        })

        assertTrue(driver.screen(), driver.tap("Contact call button"))
        driver.settle(500)
        assertTrue(driver.screen(), driver.tapInDialog("+49 30 1234"))
        driver.settle(500)
        // The last outgoing intent carries the dial intent in its EXTRA_INTENT extra, which is
        // unwrapped here.
        val dial = driver.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+49 30 1234", dial.data.toString())

        assertTrue(driver.screen(), driver.tap("Contact mail button"))
        // Unlike the call, no dialog is tapped and no settle runs before the mail intent is read.
        val mail = driver.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:ben@acme.example", mail.data.toString())
    }
}
