/*
 * 1:1 chat screen built on the shared messages base. The options menu's item ids are
 * ChatMenuAction.LOOKUP indices, and each selection is decoded through the same lookup. It then
 * opens the chat details through the cache, opens the files screen, or asks to archive. The
 * archive item is added only when the chat is not read-only.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import app.channel.ui.MessagesActivityBase
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.io.persistence.data.ChannelType

/**
 * The 1:1 chat screen. Its menu opens the chat details and the shared files, or archives the chat.
 */
class SingleChannelActivity : MessagesActivityBase() {

    /**
     * Fixed to SINGLE for this screen.
     */
    val channelType: ChannelType = ChannelType.SINGLE

    override fun onInitialize() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val lookup = ChatMenuAction.LOOKUP
        menu.add(Menu.NONE, lookup.toIndex(ChatMenuAction.CHAT_DETAILS), Menu.NONE, R.string.messaging_channel_details)
        menu.add(Menu.NONE, lookup.toIndex(ChatMenuAction.FILES), Menu.NONE, R.string.messaging_channel_media)
        // isReadOnly is read only while the menu is built. A later change shows only once the menu
        // is created again.
        if (!isReadOnly)
            menu.add(Menu.NONE, lookup.toIndex(ChatMenuAction.ARCHIVE_CHAT), Menu.NONE, R.string.messaging_channel_archive)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        when (ChatMenuAction.LOOKUP.fromIndex(item.itemId)) {
            // The details open through the cache with false, unlike the group screen, which starts
            // its details activity directly.
            ChatMenuAction.CHAT_DETAILS -> cache.openChannelDetails(channelId, false)
            ChatMenuAction.FILES -> startActivity(
                Intent(this, ChannelAttachmentsActivity::class.java).putExtra("channelId", channelId)
            )
            // false asks to archive; the group screen passes true for leaving.
            ChatMenuAction.ARCHIVE_CHAT -> confirmLeaveOrArchive(false)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
