/*
 * Lists the actions of a channel menu and maps each one to and from an integer index through the
 * shared LOOKUP mapper.
 */
package com.quaranix.messenger.android.feature.channel

import app.core.IndexMap
import app.core.IndexMapper

enum class ChannelMenuAction {
    GROUP_DETAILS,
    LEAVE_CONVERSATION,
    MUTE_CHANNEL,
    UNMUTE_CHANNEL,
    PIN_CHANNEL,
    UNPIN_CHANNEL,
    CHANNEL_MEDIA;

    class ChannelMenuActionMapper : IndexMapper<ChannelMenuAction> {
        private val delegate: IndexMapper<ChannelMenuAction> = IndexMap(
            HashMap<Int, ChannelMenuAction>().apply {
                // Indexes follow declaration order, so GROUP_DETAILS is 0 and CHANNEL_MEDIA is 6;
                // reordering constants changes every index.
                for ((index, value) in ChannelMenuAction.values().withIndex()) {
                    put(index, value)
                }
            }
        )

        override fun fromIndex(i: Int): ChannelMenuAction = delegate.fromIndex(i)

        override fun toIndex(e: ChannelMenuAction): Int = delegate.toIndex(e)
    }

    companion object {
        val LOOKUP = ChannelMenuActionMapper()
    }
}
