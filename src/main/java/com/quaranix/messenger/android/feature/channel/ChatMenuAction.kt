/*
 * Lists the actions of a chat menu and maps each one to and from an integer index through the
 * shared LOOKUP mapper.
 */
package com.quaranix.messenger.android.feature.channel

import app.core.IndexMap
import app.core.IndexMapper

enum class ChatMenuAction {
    CHAT_DETAILS,
    ARCHIVE_CHAT,
    MUTE_CHANNEL,
    UNMUTE_CHANNEL,
    PIN_CHANNEL,
    UNPIN_CHANNEL,
    FILES;

    class ChatMenuActionMapper : IndexMapper<ChatMenuAction> {
        private val delegate: IndexMapper<ChatMenuAction> = IndexMap(
            HashMap<Int, ChatMenuAction>().apply {
                // Indexes follow declaration order, so CHAT_DETAILS is 0 and FILES is 6; inserting
                // a constant shifts every later index.
                for ((index, value) in ChatMenuAction.values().withIndex()) {
                    put(index, value)
                }
            }
        )

        override fun fromIndex(i: Int): ChatMenuAction = delegate.fromIndex(i)

        override fun toIndex(e: ChatMenuAction): Int = delegate.toIndex(e)
    }

    companion object {
        val LOOKUP = ChatMenuActionMapper()
    }
}
