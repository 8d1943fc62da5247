/*
 * Describes a wiki article received from the server and decoded by a Moshi-generated adapter. Most
 * fields have Kotlin defaults, which fill in for keys missing from the JSON. Equality and hashing
 * are written out by hand over every constructor property, including the mutable ones and the
 * transient comment count.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen uses the constructor defaults for absent keys, so appId, the only parameter
 * without a default, is required. The JSON key _permissions maps to permissions. Because
 * commentCount is transient, it is neither read nor written and stays 0 after decoding until code
 * sets it.
 */
@JsonClass(generateAdapter = true)
@Keep
data class WikiArticleResponse(
    val id: String = "",
    val appId: String,
    val senderId: String? = null,
    val author: SenderItemResponse? = null,
    val title: String? = null,
    val displayName: String? = null,
    val typeName: String? = null,
    var created: Long? = null,
    var modified: Long? = null,
    val itemType: String? = null,
    val parentPublic: Boolean = false,
    val sortOrder: Int? = 0,
    val wikiArticles: Int? = 0,
    val parentId: String? = null,
    val revisionNumber: Int = 0,
    val defaultLanguage: String? = null,
    val translations: Map<String, Any>? = null,
    val shareCount: Int = 0,
    val subscriptionInfo: SubscriptionInfoResponse? = null,
    @Json(name = "_permissions") val permissions: PermissionsResponse? = null,
    var likeCountResponse: LikeCountResponse? = null,
    @Transient var commentCount: Int = 0,
    val teaserImageWideUrl: String? = null,
    val showTeaserWithText: Boolean? = null
) {
    /**
     * Compares exactly the properties that hashCode mixes, so equal objects always hash alike. A
     * reference match returns early, and any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WikiArticleResponse) return false

        if (id != other.id) return false
        if (appId != other.appId) return false
        if (senderId != other.senderId) return false
        if (author != other.author) return false
        if (title != other.title) return false
        if (displayName != other.displayName) return false
        if (typeName != other.typeName) return false
        // created, modified, likeCountResponse and commentCount are var yet take part in equality.
        // Changing one on an instance already stored in a hash set, or used as a map key, leaves
        // it in the wrong bucket.
        if (created != other.created) return false
        if (modified != other.modified) return false
        if (itemType != other.itemType) return false
        if (parentPublic != other.parentPublic) return false
        if (sortOrder != other.sortOrder) return false
        if (wikiArticles != other.wikiArticles) return false
        if (parentId != other.parentId) return false
        if (revisionNumber != other.revisionNumber) return false
        if (defaultLanguage != other.defaultLanguage) return false
        if (translations != other.translations) return false
        if (shareCount != other.shareCount) return false
        if (subscriptionInfo != other.subscriptionInfo) return false
        if (permissions != other.permissions) return false
        if (likeCountResponse != other.likeCountResponse) return false
        // commentCount counts here even though JSON never carries it, so two decodes of the same
        // payload differ once one is given a count.
        if (commentCount != other.commentCount) return false
        if (teaserImageWideUrl != other.teaserImageWideUrl) return false
        if (showTeaserWithText != other.showTeaserWithText) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, with Int overflow wrapping. For
        // example, id hash 5 and appId hash 7 give 31*5+7 = 162 before senderId is mixed in.
        var result = id.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + (senderId?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (typeName?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        result = 31 * result + (itemType?.hashCode() ?: 0)
        result = 31 * result + (if (parentPublic) 1 else 0)
        // A null sortOrder hashes the same as 0, but equals still tells the two apart.
        result = 31 * result + (sortOrder ?: 0)
        result = 31 * result + (wikiArticles ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + revisionNumber
        result = 31 * result + (defaultLanguage?.hashCode() ?: 0)
        result = 31 * result + (translations?.hashCode() ?: 0)
        result = 31 * result + shareCount
        result = 31 * result + (subscriptionInfo?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + (likeCountResponse?.hashCode() ?: 0)
        result = 31 * result + commentCount
        result = 31 * result + (teaserImageWideUrl?.hashCode() ?: 0)
        result = 31 * result + (showTeaserWithText?.hashCode() ?: 0)
        return result
    }


    companion object {
        /**
         * A compile-time constant, so it can be used in annotation arguments.
         */
        const val TABLE_NAME = "wiki_articles"
    }
}
