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

/**
 * Moshi generates the adapter; fields absent from the JSON take these defaults, and "_permissions"
 * maps to permissions.
 */
@JsonClass(generateAdapter = true)
data class Community(
    override val id: String,
    val slug: String? = "",
    val typeName: String = "",
    val created: Long? = 0,
    val displayNameInitials: String = "",
    val displayName: String = "",
    val color: String = "",
    val modified: Long? = 0,
    val publishDate: Long? = 0,
    val name: String = "",
    val description: String? = "",
    val usedLanguage: String? = "",
    val defaultLanguage: String? = "",
    val published: Boolean? = false,
    val categories: List<Category>? = listOf(),
    val imageUrls: ImageUrls? = ImageUrls.EMPTY,
    val visibility: String = "",
    val membershipStatus: MembershipStatus = MembershipStatus.NONE,
    val communityIsPublic: Boolean = false,
    val appNavigation: List<AppNavigation>? = listOf(),
    val topApps: List<AppResponse>? = listOf(),
    val subscribed: Boolean = false,
    val memberCount: Int = 0,
    @Json(name = "_permissions") val permissions: PermissionsResponse? = null,
    val localType: CommunityLocalType = CommunityLocalType.ALL
) : Serializable, SearchableId {

    /**
     * The id under the name the community screens use.
     */
    val communityId: String
        get() = id

    /**
     * A public community never allows a join request; otherwise only NONE, INVITED and REQUESTED
     * allow it, so any other membership status returns false.
     */
    fun canRequestJoin(): Boolean {
        return when {
            // This check comes first, so a public community returns false even when its membership
            // status is NONE.
            communityIsPublic -> false
            membershipStatus == MembershipStatus.NONE -> true
            membershipStatus == MembershipStatus.INVITED -> true
            membershipStatus == MembershipStatus.REQUESTED -> true
            else -> false
        }
    }

    /**
     * The lazy delegate calls CommunityDefaults once, on first read, and every later read gets
     * that same instance.
     */
    companion object {
        // Placeholder community, created on first access
        val defaultInstance: Community by lazy(CommunityDefaults)
    }
}
