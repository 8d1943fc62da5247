package com.quaranix.messenger.android.ui.recyclerview

/**
 * States for a pending scroll; INACTIVE means none is pending.
 */
enum class ScrollAction {
    INACTIVE,

    SCROLL_TO_FIRST_POSITION
}
