/*
 * Eight positions: two sides, each with start, in-between, end and single.
 */
package com.quaranix.messenger.android.util

enum class BubblePosition {
    LEFT_START,
    LEFT_IN_BETWEEN,
    LEFT_END,
    LEFT_SINGLE,
    RIGHT_START,
    RIGHT_IN_BETWEEN,
    RIGHT_END,
    RIGHT_SINGLE
}
