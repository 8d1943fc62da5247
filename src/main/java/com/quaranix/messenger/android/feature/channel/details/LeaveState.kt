/*
 * Three states for leaving: leaving, left, or none.
 */
package com.quaranix.messenger.android.feature.channel.details

enum class LeaveState {
    LEAVING,
    LEFT,
    NONE
}
