/*
 * Membership states as constants; @Keep preserves their names through code shrinking.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep

@Keep
enum class MembershipStatus {
    NONE,
    REQUESTED,
    INVITED,
    APPROVED,
    ADMIN,
}
