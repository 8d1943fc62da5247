package com.quaranix.messenger.android.feature.contactdetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.quaranix.esa.engage.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner
import stubs.server.Backend
import java.io.File

/**
 * A user who may manage the own profile opens it from Home's avatar, changes the first name in the
 * profile tab and picks a new avatar from the gallery; both reach the server.
 */
@RunWith(HostRunner::class)
class OwnProfileJobTest {

    private val anna get() = Backend.store.users.getValue("u-anna")
    private lateinit var permissions: Any

    @Before
    fun grant() {
        permissions = anna.fields.getValue("globalPermissions")!!
        anna.fields["globalPermissions"] = (permissions as List<*>) + listOf("MANAGE_USER", "ACCESS_OWN_USER_PROFILE")
    }

    @After
    fun reset() {
        anna.fields["globalPermissions"] = permissions
        anna.fields["firstname"] = "Anna"
        anna.fields.remove("avatar")
    }

    @Test
    fun ownNameAndAvatarAreChanged() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("home_fragment_toolbar_avatar"))
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is ContactDetailsActivity)
        assertTrue(driver.screen(), driver.tap("Profile title"))
        driver.settle(1000)
        assertTrue(driver.screen(), driver.menu(R.id.menuContactEditSave))
        assertTrue(driver.screen(), driver.type("Anna", "Annika"))
        assertTrue(driver.screen(), driver.tap("contactDetailsSectionBtnDone"))
        driver.settle(3000)
        assertEquals(driver.screen(), "Annika", synchronized(Backend.store) { anna.fields["firstname"] })

        val profile = driver.current as ContactDetailsActivity
        assertTrue(driver.screen(), driver.tap("avatar_view_image"))
        assertTrue(driver.screen(), driver.tapInDialog("changeAvatarOrCoverLayout"))
        val pick = driver.outside.last()
        assertEquals(Intent.ACTION_PICK, pick.action)
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "portrait.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        driver.settle(3000)
        val avatar = synchronized(Backend.store) { anna.fields["avatar"] as String? }
        assertTrue(driver.screen(), avatar != null && avatar.startsWith("/web/senders/u-anna/images/avatar/"))
    }
}
