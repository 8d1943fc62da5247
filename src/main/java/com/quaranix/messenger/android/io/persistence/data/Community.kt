/*
 * Holds one community as decoded by Moshi and kept in persistence, with a default for every
 * property except id so absent JSON fields fall back to empty values, zero, false, NONE or ALL.
 * Two helpers turn communityIsPublic plus membershipStatus into decisions about joining and about
 * loading members. A shared placeholder is built once, through CommunityDefaults, the first time
 * defaultInstance is read.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.Category
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.search.SearchableId
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Community(
    override val id: String,
    @JvmField
    val slug: String? = "",
    @JvmField
    val typeName: String = "",
    @JvmField
    val created: Long? = 0,
    @JvmField
    val displayNameInitials: String = "",
    @JvmField
    val displayName: String = "",
    @JvmField
    val color: String = "",
    @JvmField
    val modified: Long? = 0,
    @JvmField
    val publishDate: Long? = 0,
    @JvmField
    val name: String = "",
    @JvmField
    val description: String? = "",
    @JvmField
    val usedLanguage: String? = "",
    @JvmField
    val defaultLanguage: String? = "",
    @JvmField
    val published: Boolean? = false,
    @JvmField
    val categories: List<Category>? = listOf(),
    @JvmField
    val imageUrls: ImageUrls? = ImageUrls.EMPTY,
    @JvmField
    val visibility: String = "",
    @JvmField
    val membershipStatus: MembershipStatus = MembershipStatus.NONE,
    @JvmField
    val communityIsPublic: Boolean = false,
    @JvmField
    val appNavigation: List<AppNavigation>? = listOf(),
    @JvmField
    val topApps: List<AppResponse>? = listOf(),
    @JvmField
    val subscribed: Boolean = false,
    @JvmField
    val memberCount: Int = 0,
    @JvmField
    @Json(name = "_permissions") val permissions: PermissionsResponse? = null,
    @JvmField
    val localType: CommunityLocalType = CommunityLocalType.ALL
) : Serializable, SearchableId {

    /**
     * The id under the name the community screens use.
     */
    val communityId: String
        get() = id

    /**
     * The public check comes first, so a public community returns false even when its status is
     * NONE. For a private one, NONE, INVITED and REQUESTED return true and every other status
     * returns false; for example, private plus INVITED gives true.
     */
    fun canRequestJoin(): Boolean {
        return when {
            communityIsPublic -> false
            membershipStatus == MembershipStatus.NONE -> true
            membershipStatus == MembershipStatus.INVITED -> true
            membershipStatus == MembershipStatus.REQUESTED -> true
            else -> false
        }
    }

    /**
     * A community that is not public and of which the user is no member (neither APPROVED nor
     * ADMIN): its member list is not loaded.
     */
    fun isRestricted(): Boolean =
        !communityIsPublic && membershipStatus != MembershipStatus.APPROVED && membershipStatus != MembershipStatus.ADMIN

    /**
     * lazy with no mode argument synchronizes the first read, so every thread gets the same
     * placeholder instance.
     */
    companion object {
        // Placeholder community, created on first access
        val defaultInstance: Community by lazy(CommunityDefaults)
    }
}
