/*
 * Builds the placeholder Community that Community.defaultInstance caches. Because the object is
 * itself a () -> Community, it can be handed straight to lazy as the initializer.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppPermissionResponse
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse
import com.quaranix.messenger.android.io.model.receive.Category
import com.quaranix.messenger.android.io.model.receive.ImageUrls

object CommunityDefaults : () -> Community {
    /**
     * Each call returns a new object; only defaultInstance is cached. Unlike the constructor
     * defaults, published and communityIsPublic are true here, so canRequestJoin() and
     * isRestricted() both return false for this instance. The lists each hold one blank entry
     * instead of being empty.
     */
    override fun invoke() = Community(
        id = "",
        slug = "",
        typeName = "",
        created = 0,
        displayNameInitials = "",
        displayName = "",
        color = "",
        modified = 0,
        publishDate = 0,
        name = "",
        description = "",
        usedLanguage = "",
        defaultLanguage = "",
        published = true,
        categories = listOf(Category("", "")),
        imageUrls = ImageUrls("", ""),
        visibility = "",
        membershipStatus = MembershipStatus.NONE,
        communityIsPublic = true,
        appNavigation = listOf(AppNavigation("", listOf(""))),
        topApps = listOf(
            AppResponse(
                key = "",
                active = false,
                _permissions = AppPermissionResponse(),
                settings = AppSettingsResponse(true, "", ""),
            )
        )
    )
}
