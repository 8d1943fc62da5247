/*
 * Holds one community as read from JSON by Moshi, with a default for each field so absent keys
 * still yield an instance. The "_permissions" key maps to permissions. localType is marked
 * transient, so the adapter neither reads nor writes it, and it stays ALL unless set in code.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommunityItemResponse(
    val id: String = "",
    val slug: String? = null,
    val typeName: String = "",
    val created: Long? = 0,
    val displayNameInitials: String = "",
    val displayName: String = "",
    val color: String = "",
    val modified: Long? = 0,
    val publishDate: Long? = 0,
    val name: String? = "",
    val description: String? = null,
    val usedLanguage: String? = null,
    val defaultLanguage: String? = null,
    val published: Boolean? = false,
    val categories: List<Category> = emptyList(),
    val imageUrls: ImageUrls = ImageUrls.EMPTY,
    val visibility: String = "",
    val appNavigation: List<AppNavigation>? = null,
    val topApps: List<AppResponse>? = null,
    val userSubscriptionsCount: Long? = 0,
    val public: Boolean = false,
    val memberCount: Int = 0,
    val membershipStatus: MembershipStatus = MembershipStatus.NONE,
    @Json(name = "_permissions")
    val permissions: PermissionsResponse? = null,
    @Transient
    val localType: CommunityLocalType = CommunityLocalType.ALL
) {
    companion object {
        /**
         * Built only from defaults, so for example memberCount is 0 and membershipStatus is NONE.
         */
        val EMPTY = CommunityItemResponse()
    }
}
