package com.quaranix.messenger.android.feature.contactdetails

/**
 * UNKNOWN leaves the follow button as it is. ME means one's own contact.
 */
enum class FollowState {
    UNKNOWN,
    ME,
    FOLLOWING,
    NOT_FOLLOWING
    ;

    /** The follow state is not known yet, so it is still being loaded. */
    val isLoading: Boolean
        get() = this == UNKNOWN
}
