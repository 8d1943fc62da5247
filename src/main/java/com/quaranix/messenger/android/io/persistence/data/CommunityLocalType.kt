/*
 * Three fixed values for Community.localType; @Keep preserves them through code shrinking.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep

@Keep
@Suppress("unused")
enum class CommunityLocalType {
    JOINED, ALL, INVITATIONS
}
