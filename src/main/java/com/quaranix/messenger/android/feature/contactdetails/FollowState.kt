package com.quaranix.messenger.android.feature.contactdetails

/**
 * UNKNOWN leaves the follow button as it is. ME means one's own contact.
 */
enum class FollowState {
    UNKNOWN,
    ME,
    FOLLOWING,
    NOT_FOLLOWING
}
