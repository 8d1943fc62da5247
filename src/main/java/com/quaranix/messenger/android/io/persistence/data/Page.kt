/*
 * Models one page record read from JSON by a generated Moshi adapter, where any key left out takes
 * the constructor default. Four properties are renamed from their JSON keys, and `id` exposes
 * `pageId` for search. The companion object holds one lazily built placeholder page that stands in
 * until real data arrives.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep
import app.search.SearchableId
import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppPermissionResponse
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse
import com.quaranix.messenger.android.io.model.receive.Category
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Page(
    @JvmField
    @Json(name = "id") val pageId: String,
    @JvmField
    val slug: String? = "",
    @JvmField
    val typeName: String = "",
    @JvmField
    @Json(name = "created") val createdAt: Long? = 0L,
    @JvmField
    val displayNameInitials: String = "",
    @JvmField
    val displayName: String = "",
    @JvmField
    val color: String = "",
    @JvmField
    @Json(name = "modified") val modifiedAt: Long? = 0L,
    @JvmField
    val publishDate: Long? = 0L,
    @JvmField
    @Json(name = "name") val pageName: String = "",
    @JvmField
    val description: String? = "",
    @JvmField
    val usedLanguage: String? = "",
    @JvmField
    val defaultLanguage: String? = "",
    @JvmField
    val published: Boolean? = false,
    @JvmField
    val categories: List<Category>? = emptyList(),
    @JvmField
    val imageUrls: ImageUrls? = ImageUrls.EMPTY,
    @JvmField
    val visibility: String = "",
    @JvmField
    val autoSubscribeType: String? = "",
    @JvmField
    val userSubscriptionsCount: Long? = 0L,
    @JvmField
    val pageIsPublic: Boolean = false,
    @JvmField
    val appNavigation: List<AppNavigation>? = emptyList(),
    @JvmField
    val topApps: List<AppResponse>? = emptyList(),
    val subscribed: Boolean = false,
    val autoSubscribe: Boolean = false,
    @JvmField
    val adminIds: List<String>? = null,
    @JvmField
    val permissions: PermissionsResponse? = null,
    @JvmField
    val localType: PageLocalType = PageLocalType.ALL
) : Serializable, SearchableId {

    // Search code sees the server page id here, with no separate copy to keep in sync.
    override val id: String
        get() = pageId

    fun hasCover(): Boolean {
        // The `== true` turns a missing `imageUrls` or cover into false, and `isNotBlank` rejects
        // whitespace, so a cover of "  " counts as none.
        return imageUrls?.cover?.isNotBlank() == true
    }

    /**
     * The page's follow options: its subscription setting ([autoSubscribeType], "NONE" for a page
     * each user follows by choice); blank on [EMPTY], so nothing offers to follow before the page loads.
     */
    val followOptions: List<String>?
        get() = listOfNotNull(autoSubscribeType)

    // `EMPTY` reads `DEFAULT.value` on each access, so every caller shares the one placeholder
    // instance built on first use.
    companion object {

        /** The blank page used where no page has loaded yet: the placeholder page [DEFAULT]. */
        val EMPTY: Page get() = DEFAULT.value

        // Sample page with placeholder values, built on first access.
        val DEFAULT: Lazy<Page> = lazy {
            // This differs from the constructor defaults. `published` and `pageIsPublic` are true,
            // and `categories`, `appNavigation` and `topApps` each hold one blank entry rather
            // than none. A check like `categories.isNullOrEmpty()` therefore reports false on the
            // placeholder.
            Page(
                pageId = "",
                slug = "",
                typeName = "",
                createdAt = 0,
                displayNameInitials = "",
                displayName = "",
                color = "",
                modifiedAt = 0,
                publishDate = 0,
                pageName = "",
                description = "",
                usedLanguage = "",
                defaultLanguage = "",
                published = true,
                categories = listOf(Category("", "")),
                imageUrls = ImageUrls("", ""),
                visibility = "",
                autoSubscribeType = "",
                userSubscriptionsCount = 0L,
                pageIsPublic = true,
                appNavigation = listOf(
                    AppNavigation("", listOf(""))
                ),
                topApps = listOf(
                    AppResponse(
                        key = "",
                        active = false,
                        _permissions = AppPermissionResponse(),
                        settings = AppSettingsResponse(true, "", "")
                    )
                )
            )
        }

        // @Keep stops code shrinking from removing or renaming the constants.
        @Keep
        enum class PageLocalType {
            /**
             * ALL is the default `localType`, so a parsed page gets ALL unless its JSON carries a
             * "localType" key.
             */
            ALL, SUBSCRIBED
        }
    }
}
