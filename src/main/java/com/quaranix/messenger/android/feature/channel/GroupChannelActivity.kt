/*
 * Group chat screen built on the shared messages base. onCreateOptionsMenu adds three items whose
 * ids are ChannelMenuAction.LOOKUP indices. onOptionsItemSelected decodes the id through the same
 * lookup and then opens the group details, opens the shared media, or asks to leave. Both methods
 * depend on that one lookup, so a menu id only resolves to the action it was built from.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import app.channel.ui.MessagesActivityBase
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.io.persistence.data.ChannelType

/**
 * The group chat screen. Its menu opens the group details and the shared media, or leaves the
 * group.
 */
class GroupChannelActivity : MessagesActivityBase() {

    companion object {
        @JvmField
        val MARKER: Int = 0
    }

    /**
     * Fixed to GROUP for this screen.
     */
    val channelType: ChannelType = ChannelType.GROUP

    override fun onInitialize() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val lookup = ChannelMenuAction.LOOKUP
        // The item id is the action's lookup index, which is what fromIndex turns back into the
        // action on selection.
        menu.add(Menu.NONE, lookup.toIndex(ChannelMenuAction.GROUP_DETAILS), Menu.NONE, R.string.messaging_channel_details)
        menu.add(Menu.NONE, lookup.toIndex(ChannelMenuAction.CHANNEL_MEDIA), Menu.NONE, R.string.messaging_channel_media)
        menu.add(Menu.NONE, lookup.toIndex(ChannelMenuAction.LEAVE_CONVERSATION), Menu.NONE, R.string.shared_leave)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so it behaves like the system
        // back.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        when (ChannelMenuAction.LOOKUP.fromIndex(item.itemId)) {
            ChannelMenuAction.GROUP_DETAILS -> startActivity(
                Intent(this, ChannelGroupDetailsActivity::class.java).putExtra("channelId", channelId)
            )
            ChannelMenuAction.CHANNEL_MEDIA -> startActivity(
                Intent(this, ChannelAttachmentsActivity::class.java).putExtra("channelId", channelId)
            )
            // true asks to leave; the 1:1 screen passes false for archiving.
            ChannelMenuAction.LEAVE_CONVERSATION -> confirmLeaveOrArchive(true)
            else -> return super.onOptionsItemSelected(item)
        }
        // Every action handled above consumes the selection; unknown ids return from the base
        // class instead.
        return true
    }
}
