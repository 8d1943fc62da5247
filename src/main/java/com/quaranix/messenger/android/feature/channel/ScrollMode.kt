/*
 * Names the scroll targets for a channel's messages: normal, last message or first unread.
 */
package com.quaranix.messenger.android.feature.channel

enum class ScrollMode {
    NORMAL,

    SCROLL_TO_LAST_MESSAGE,

    SCROLL_TO_FIRST_UNREAD_MESSAGE,
}
