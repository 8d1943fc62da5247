package com.quaranix.messenger.android.feature.channel

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner
import start.Screen
import stubs.server.Backend
import java.time.Duration

/** A group chat managed from the program's start: muted, renamed (keeping its members), a member made admin, one removed, left. */
@RunWith(HostRunner::class)
class GroupManagementJobTest {

    @Test
    fun anAdminRenamesTheGroupChangesMembersAndRolesMutesItAndLeaves() {
        Backend.reset()
        val team = Backend.store.channels.getValue("c-team")
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.tap("Chats")
        driver.settle(2000)

        // Mute: a long press on the chat selects it; the action mode's toggle mutes it.
        longPress(driver, driver.current!!.findViewById<RecyclerView>(R.id.channels_fragment_recycler_view)!!, "Team")
        // The toggle stands in the action mode's overflow menu.
        val bar = driver.current!!.findViewById<View>(androidx.appcompat.R.id.action_mode_bar) as ViewGroup
        val menu = generateSequence(listOf<View>(bar)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<ActionMenuView>().single().menu
        val mute = (0 until menu.size()).map(menu::getItem).single { it.title == "Mute / unmute" }
        menu.performIdentifierAction(mute.itemId, 0)
        await(driver) { "u-anna" in team.muted }

        driver.tap("Team")
        driver.settle(3000)
        assertTrue(driver.screen(), driver.current is GroupChannelActivity)

        // Rename: the title of the details gives way to the name field.
        driver.menu(0)
        driver.settle(2000)
        assertTrue(driver.screen(), driver.current is ChannelGroupDetailsActivity && "Cara" in driver.screen())
        // Each member's role line: Anna is the group's admin, Ben and Cara are members.
        val roles = Regex("#contactRole \"([^\"]*)\"").findAll(driver.screen()).map { it.groupValues[1] }.sorted().toList()
        assertEquals(driver.screen(), listOf("Messaging channel admin", "Messaging channel member", "Messaging channel member"), roles)
        driver.tap("detail_screen_toolbar_title")
        driver.type("channelGroupDetailsActivityTextInput", "Core team")
        driver.tap("channelGroupDetailsActivityActionFloatingButton")
        await(driver) { team.name == "Core team" }
        assertEquals(listOf("u-anna", "u-ben", "u-cara"), team.members.sorted())

        // Roles: a member's sheet makes Ben admin.
        driver.menu(0)
        driver.settle(2000)
        assertTrue(driver.screen(), driver.current is ChannelGroupDetailsActivity)
        driver.tapRow("Ben")
        driver.settle(1000)
        assertTrue(driver.screen(), driver.tapInDialog("Messaging make admin"))
        await(driver) { "u-ben" in team.admins }

        // Remove: Cara is taken out; the group itself stays.
        driver.tapRow("Cara")
        driver.settle(1000)
        assertTrue(driver.screen(), driver.tapInDialog("Shared remove"))
        await(driver) { "u-cara" !in team.members && "Cara" !in driver.screen() }
        assertTrue(driver.screen(), "Ben" in driver.screen())
        driver.back()

        // Leave: the chat's menu asks first (its title and its positive button both read "Shared leave").
        assertTrue(driver.screen(), driver.current is GroupChannelActivity)
        driver.menu(1)
        driver.settle(1000)
        assertTrue(driver.screen(), driver.tapInDialog("button1"))
        await(driver) { "u-anna" !in team.members && driver.current !is GroupChannelActivity }
    }

    @Test
    fun anAdminAddsAColleagueToTheGroup() {
        Backend.reset()
        val team = Backend.store.channels.getValue("c-team")
        team.members -= "u-cara"
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Team")
        driver.menu(0)
        driver.settle(2000)
        assertTrue(driver.screen(), driver.current is ChannelGroupDetailsActivity && "Ben" in driver.screen())

        // The add-member item of the details' menu opens the contacts with the members picked; Cara is added.
        assertTrue(driver.screen(), driver.menu(R.id.groupDetailsMenuAddMember))
        driver.settle(2000)
        assertTrue(driver.screen(), driver.current is ManageGroupChannelContactsActivity)
        driver.tapRow("Cara")
        driver.settle(1000)
        assertTrue(driver.screen(), driver.tap("nextButton"))
        await(driver) { team.members.sorted() == listOf("u-anna", "u-ben", "u-cara") && driver.current !is ManageGroupChannelContactsActivity }

        // Leave from the details: the leave control asks first; confirmed, the group is gone from the chats.
        assertTrue(driver.screen(), driver.tap("Shared leave") && driver.until { driver.dialog() != null })
        assertTrue(driver.screen(), driver.tapInDialog("button1"))
        await(driver) { "u-anna" !in team.members && driver.current is HomeActivity && "\"Team\"" !in driver.screen() }
    }

    /** Settles until [done] holds, up to 15 s, then asserts it. */
    private fun await(driver: Driver, done: () -> Boolean) = assertTrue(driver.screen(), driver.until(done = done))

    /** Presses on the row of [list] showing [text] past the long-press timeout, as a finger does. */
    private fun longPress(driver: Driver, list: RecyclerView, text: String) {
        val row = Screen.find(list, text)!!
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val base = IntArray(2).also { list.getLocationInWindow(it) }
        val x = (at[0] - base[0] + 5).toFloat()
        val y = (at[1] - base[1] + 5).toFloat()
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val up = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0))
        driver.settle(500)
    }
}
