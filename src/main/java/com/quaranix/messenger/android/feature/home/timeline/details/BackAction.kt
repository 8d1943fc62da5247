/*
 * Declares the two back-action values, NONE and FINISH, as a closed set.
 */
package com.quaranix.messenger.android.feature.home.timeline.details

enum class BackAction {
    NONE,
    FINISH
}
