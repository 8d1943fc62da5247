/*
 * Signs in as cara and opens her own profile from Home's avatar. The first test switches the
 * profile tab into editing, changes the first name, checks the save hint on back, saves, then
 * picks a gallery picture; both changes are checked on cara's record in the backend store. The
 * second test opens the avatar sheet, turns the device and checks the sheet still starts the
 * picker. The @After hook restores the first name and drops the avatar, so later tests see the
 * seeded values.
 */
package com.quaranix.messenger.android.feature.contactdetails

import android.content.Intent
import com.quaranix.esa.engage.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import stubs.server.Backend
import java.io.File

/**
 * A user who may manage the own profile (the seed gives cara the permissions) opens it from Home's
 * avatar, changes the first name in the profile tab and picks a new avatar from the gallery; both reach the server.
 */
@RunWith(HostRunner::class)
class OwnProfileJobTest {

    private val cara get() = Backend.store.users.getValue("u-cara")

    @After
    fun reset() {
        cara.fields["firstname"] = "Cara"
        cara.fields.remove("avatar")
    }

    @Test
    fun ownNameAndAvatarAreChanged() {
        val driver = Driver().launch()
        driver.signIn("cara", "secret3")
        assertTrue(driver.screen(), driver.tap("home_fragment_toolbar_avatar"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is ContactDetailsActivity)
        assertTrue(driver.screen(), driver.tap("Profile title"))
        driver.settle(1000)
        assertTrue(driver.screen(), driver.menu(R.id.menuContactEditSave))
        assertTrue(driver.screen(), driver.type("Cara", "Carla"))
        // Back while editing keeps the screen and hints at saving.
        driver.back()
        assertTrue(driver.screen(), "#snackbar_text \"Contact details snackbar save hint\"" in driver.screen())
        assertTrue(driver.screen(), driver.tap("contactDetailsSectionBtnDone"))
        driver.settle(3000)
        // Read under the store's lock, as the backend stub handles the save request while the test
        // reads.
        assertEquals(driver.screen(), "Carla", synchronized(Backend.store) { cara.fields["firstname"] })

        assertTrue(driver.screen(), driver.tap("avatar_view_image"))
        assertTrue(driver.screen(), driver.tapInDialog("changeAvatarOrCoverLayout"))
        assertEquals(Intent.ACTION_PICK, driver.outside.last().action)
        // The bytes are only the values 0 to 63; the test checks where the server stores the
        // avatar, not the picture itself.
        val picture = File.createTempFile("portrait", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        assertTrue(driver.pick(picture.path))
        driver.settle(3000)
        val avatar = synchronized(Backend.store) { cara.fields["avatar"] as String? }
        // The path prefix ties the avatar to cara's sender id; the file name after it is not
        // checked.
        assertTrue(driver.screen(), avatar != null && avatar.startsWith("/web/senders/u-cara/images/avatar/"))
    }

    @Test
    fun theAvatarSheetStillWorksAfterATurn() {
        val driver = Driver().launch()
        driver.signIn("cara", "secret3")
        assertTrue(driver.screen(), driver.tap("home_fragment_toolbar_avatar"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.tap("avatar_view_image"))
        // The sheet is open when the device turns; the tap after it must still reach the sheet and
        // start the picker.
        driver.rotate()
        assertTrue(driver.screen(), driver.tapInDialog("changeAvatarOrCoverLayout"))
        assertEquals(Intent.ACTION_PICK, driver.outside.last().action)
    }
}
