/*
 * Holds the configuration for each kind of widget as one sealed hierarchy: one data class per
 * widget kind plus a hidden variant with no fields. Each data class passes its own hideMobile up
 * to the base constructor. Each class marked JsonClass gets a Moshi-generated adapter that builds
 * it from JSON through its primary constructor. Where hideMobile has a default, JSON without that
 * key yields false; where it has none, the adapter rejects the missing key. Because the hierarchy
 * is sealed, a `when` over its subtypes can be exhaustive without an else branch.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppIdResponse
import com.quaranix.messenger.android.io.model.receive.PollWidgetOptionResponse
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.quaranix.messenger.android.io.model.receive.WidgetMediaAlbumResponse
import com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse
import com.squareup.moshi.JsonClass

/**
 * The base takes hideMobile only as a constructor parameter and keeps no property for it, so the
 * flag can be read only through a concrete subtype.
 */
sealed class WidgetSettings(hideMobile: Boolean) {

    /**
     * text is nullable with no default, so the generated adapter accepts a missing or null key and
     * passes null.
     */
    @JsonClass(generateAdapter = true)
    data class TextWidgetSettings(val hideMobile: Boolean = false, val text: String?) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class ImageWidgetSettings(
        val hideMobile: Boolean = false,
        val imageId: String?,
        val imageSenderId: String?,
        val url: String?,
        val linkTarget: Boolean?
    ) : WidgetSettings(hideMobile)

    /**
     * JvmField makes url a public field for Java callers instead of a getUrl accessor.
     */
    @JsonClass(generateAdapter = true)
    data class VideoWidgetSettings(
        val hideMobile: Boolean = false,
        @JvmField
        val url: String?,
        val title: String?,
        val description: String?
    ) : WidgetSettings(hideMobile)

    /**
     * hideMobile has no default and calloutScreen is non-null, so JSON missing either key fails to
     * parse instead of producing a value.
     */
    @JsonClass(generateAdapter = true)
    data class CalloutWidgetSettings(
        val hideMobile: Boolean,
        val text: String?,
        val calloutScreen: CalloutAlertType
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class ButtonWidgetSettings(
        val hideMobile: Boolean,
        val text: String?,
        val url: String?,
        val buttonType: ButtonType
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class DividerWidgetSettings(
        val hideMobile: Boolean = false,
        val text: String?
    ) : WidgetSettings(hideMobile)

    /**
     * frozen is a var and can change after parsing. Data class equals and hashCode include it, so
     * an instance changed while used as a hash key can no longer be found. question and options
     * are required keys.
     */
    @JsonClass(generateAdapter = true)
    data class PollWidgetSettings(
        val hideMobile: Boolean,
        var frozen: Boolean?,
        val showResults: Boolean?,
        val anonymous: Boolean?,
        val question: String,
        val description: String?,
        val maxAnswers: Int?,
        val nextOptionId: Int?,
        val options: List<PollWidgetOptionResponse>
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class UserProfileWidgetSettings(
        val hideMobile: Boolean,
        val selectedUser: String,
        val showInfo: Boolean
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class RTEWidgetSettings(
        val hideMobile: Boolean,
        val htmlContent: String?
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class HeadlineWidgetSettings(
        val hideMobile: Boolean = false,
        val text: String,
        val size: HeadlineTextSize
    ) : WidgetSettings(hideMobile)

    /**
     * files is a nullable var, so the list can be replaced after parsing; null and an empty list
     * stay distinct values.
     */
    @JsonClass(generateAdapter = true)
    data class DownloadsWidgetSettings(
        val hideMobile: Boolean = false,
        var files: List<WidgetAppResponse>?,
        val title: String?
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class LatestFilesWidgetSettings(
        val hideMobile: Boolean = false,
        val app: WidgetAppResponse?,
        val filesCount: Int,
        val title: String?
    ) : WidgetSettings(hideMobile)

    /**
     * Every flag, fileId and senderId lacks a default and is non-null, so each must appear in the
     * JSON; only title may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class SingleFileWidgetSettings(
        val hideMobile: Boolean,
        val hideDate: Boolean,
        val hideSender: Boolean,
        val hidePreview: Boolean,
        val hideDownload: Boolean,
        val fileId: String,
        val senderId: String,
        val title: String?
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class BlogArticleWidgetSettings(
        val hideMobile: Boolean = false,
        val articleId: String?
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class WikiArticleWidgetSettings(
        val hideMobile: Boolean = false,
        val articleId: String?
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class WelcomeWidgetSettings(
        val hideMobile: Boolean = false,
        val welcomeText: String?,
        val showCoverImage: Boolean
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class RecommendedArticleWidgetSettings(
        val hideMobile: Boolean = false,
        val articleCount: Int,
        val showTeaserText: Boolean,
        val showTeaserImage: Boolean,
        val layout: String?,
        val title: String?
    ) : WidgetSettings(hideMobile)

    /**
     * Only hideMobile has a default. articleCount, showTeaserImage, sourceSelection and
     * showTeaserText must be present, while the nullable lists and flags may be absent and arrive
     * as null.
     */
    @JsonClass(generateAdapter = true)
    data class LatestBlogArticleWidgetSettings(
        val hideMobile: Boolean = false,
        val apps: List<AppIdResponse>?,
        val articleCount: Int,
        val showTeaserImage: Boolean,
        val sourceSelection: String,
        val onlySubscribed: Boolean?,
        val onlyAutoSubscribed: Boolean?,
        val showTeaserText: Boolean,
        val title: String?,
        val hashtagLabels: List<String>?
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class LatestWikiArticlesWidgetSettings(
        val hideMobile: Boolean = false,
        val appId: String?,
        val senderId: String?,
        val title: String?,
        val articleCount: Int?
    ) : WidgetSettings(hideMobile)

    /**
     * slides is a non-null list with no default, so the key must be present, though an empty array
     * is accepted.
     */
    @JsonClass(generateAdapter = true)
    data class TeaserWidgetSettings(
        val hideMobile: Boolean = false,
        val format: String,
        val imageHeight: Int?,
        val autoPlayDelay: Int,
        val slides: List<TeaserSlide>
    ) : WidgetSettings(hideMobile)

    @JsonClass(generateAdapter = true)
    data class BookmarkingWidgetSettings(
        val hideMobile: Boolean = false,
        val title: String?,
        val bookmarks: List<Bookmark>
    ) : WidgetSettings(hideMobile)

    /**
     * album and media are required non-null values, and hideMobile has no default here.
     */
    @JsonClass(generateAdapter = true)
    data class MediaWidgetSettings(
        val hideMobile: Boolean,
        val album: WidgetMediaAlbumResponse,
        val media: List<WidgetMediaFileResponse>
    ) : WidgetSettings(hideMobile)

    /**
     * A singleton with no fields that hands true to the base as hideMobile. It has no JsonClass
     * annotation, so no adapter is generated for it.
     */
    object HiddenWidgetSettings : WidgetSettings(true)
}
