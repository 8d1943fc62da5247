/*
 * Carries the one required membership status read from a JSON reply; Moshi finds its adapter
 * through JsonClass.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommunityMembershipResponse(
    val status: MembershipStatus,
)
