/*
 * Names the two roles a user can have: admin or member.
 */
package com.quaranix.messenger.android.io.model

import androidx.annotation.Keep

@Keep
enum class UserRole {
    ADMIN,
    MEMBER,
}
