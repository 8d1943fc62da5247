/*
 * Moshi parses a contact JSON object into this class through a generated adapter. Every property
 * has a default, so a missing key gets that default instead of failing the parse. toContact then
 * flattens it into the app's Contact: known keys are pulled out of the loose properties map into
 * their own fields, and the remaining keys become custom properties. updatedId turns the nullable
 * wire value into a non-null Long for Updatable.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Contact
import app.sync.Updatable

@Keep
@JsonClass(generateAdapter = true)
data class ContactResponse(
    val id: String = "",
    val displayName: String = "",
    val displayNameInitials: String = "",
    @Json(name = "firstname")
    val firstName: String? = "",
    @Json(name = "lastname")
    val lastName: String? = "",
    val typeName: String? = "",
    val email: String? = "",
    val active: Boolean? = false,
    val status: String? = "",
    val color: String? = "",
    val properties: Map<String, Any?>? = emptyMap(),
    val imageUrls: ImageUrls? = null,
    val externalWorkspaceMember: Boolean? = false,
    val globalPermissions: List<String> = emptyList(),
    val slug: String? = "",
    val tenant: String? = "",
    val termsAcceptance: String? = "",
    @Json(name = "updatedId")
    val _updatedId: Long? = Long.MIN_VALUE,
    val language: String = "",
    @Json(name = "isTemporaryPassword")
    val temporaryPassword: Boolean? = null
) : Updatable {

    companion object {

        /**
         * Checks against globalPermissions compare the string values, not the constant names, and
         * the two can differ: this one matches "ACCESS_WORKSPACES".
         */
        const val GLOBAL_PERMISSION_ACCESS_COMMUNITIES = "ACCESS_WORKSPACES"
        const val GLOBAL_PERMISSION_FOLLOW_USER = "FOLLOW_USER"
        const val GLOBAL_PERMISSION_FOLLOW_PAGE = "FOLLOW_PAGE"
        const val GLOBAL_PERMISSION_ACCESS_OTHER_USER_PROFILE = "ACCESS_OTHER_USER_PROFILE"
        const val GLOBAL_PERMISSION_CREATE_COMMENT = "CREATE_COMMENT"
        const val GLOBAL_PERMISSION_LIKE = "LIKE"
        const val GLOBAL_PERMISSION_CREATE_TIMELINE_ITEM = "CREATE_TIMELINE_ITEM"
        const val GLOBAL_PERMISSION_CREATE_REPORTS = "CREATE_REPORTS"
        const val GLOBAL_PERMISSION_ENGAGE_HOMEPAGES_ENABLED = "ENGAGE_HOMEPAGES_ENABLED"
        const val GLOBAL_PERMISSION_ENGAGE_TIMELINE_ENABLED = "ENGAGE_TIMELINE_ENABLED"
        const val GLOBAL_PERMISSION_ACCESS_NEWS = "ACCESS_NEWS"
        const val GLOBAL_PERMISSION_ACCESS_LANDING_PAGES = "ACCESS_LANDING_PAGES"
        const val GLOBAL_PERMISSION_USE_MESSAGING = "USE_MESSAGING"
        const val GLOBAL_PERMISSION_ACCESS_PAGES = "ACCESS_PAGES"
        const val GLOBAL_PERMISSION_MANAGE_USER = "MANAGE_USER"
        const val GLOBAL_PERMISSION_ACCESS_NOTIFICATIONS = "ACCESS_NOTIFICATIONS"
        const val GLOBAL_PERMISSION_ACCESS_COLLEAGUE_LIST = "ACCESS_COLLEAGUE_LIST"
        const val GLOBAL_PERMISSION_ACCESS_OWN_USER_PROFILE = "ACCESS_OWN_USER_PROFILE"
        const val GLOBA_PERMISSION_ACCESS_SEARCH = "SEARCH"
        const val GLOBAL_PERMISSION_ACCESS_PERSONAL_TIMELINE = "ACCESS_PERSONAL_TIMELINE"

        const val AGREE_TERMS_ACCEPTED = "ACCEPTED"

        // Property keys mapped to dedicated contact fields; all others become custom properties
        private val USED_PROPERTY_KEYS = listOf(
            "company", "jobTitle", "department", "mobile", "phone", "location", "website",
            "languages", "homeTown", "skype", "xing", "linkedin", "twitter", "facebook",
            "office", "education", "interests", "projects", "expertise", "about", "birthday"
        )
    }

    /**
     * An explicit JSON null overrides the constructor default, so the fallback is repeated here. A
     * null wire value therefore reads as Long.MIN_VALUE, which sorts below every other Long.
     */
    override val updatedId: Long
        get() = _updatedId ?: Long.MIN_VALUE

    /**
     * Each key read from properties must hold a String or be absent, since any other value type
     * makes its `as String?` cast throw. The second Boolean is always false and interactions
     * always 0; neither comes from the response.
     */
    fun toContact(): Contact {

        // Arguments are positional and must follow the Contact constructor order. For
        // customProperties, properties {"company":"X","shoeSize":"42"} gives the company argument
        // "X" and customProperties {"shoeSize":"42"}. The cast to Map<String, String>? does not
        // check the values at runtime.
        val contact = Contact(
            id,
            updatedId,
            firstName,
            lastName,
            displayName,
            active ?: false,
            false,
            email,
            status,
            properties?.get("company") as String?,
            properties?.get("jobTitle") as String?,
            properties?.get("department") as String?,
            properties?.get("mobile") as String?,
            properties?.get("phone") as String?,
            properties?.get("location") as String?,
            properties?.get("website") as String?,
            properties?.get("languages") as String?,
            properties?.get("homeTown") as String?,
            properties?.get("skype") as String?,
            properties?.get("xing") as String?,
            properties?.get("linkedin") as String?,
            properties?.get("twitter") as String?,
            properties?.get("facebook") as String?,
            properties?.get("office") as String?,
            properties?.get("education") as String?,
            properties?.get("interests") as String?,
            properties?.get("projects") as String?,
            properties?.get("expertise") as String?,
            properties?.get("about") as String?,
            displayNameInitials,
            color,
            imageUrls?.avatar,
            properties?.get("birthday") as String?,
            externalWorkspaceMember ?: false,
            slug,
            interactions = 0,
            customProperties = properties?.filterNot { it.key in USED_PROPERTY_KEYS } as Map<String, String>?,
            cover = imageUrls?.cover
        )
        // The constructor call does not take typeName, so it is assigned after construction.
        contact.typeName = typeName
        return contact
    }

    /**
     * If imageUrls is null, both the avatar argument and cover passed to Contact are null; a
     * present object missing a key gives "".
     */
    @JsonClass(generateAdapter = true)
    data class ImageUrls(
        val avatar: String? = "",
        val cover: String? = ""
    )
}
