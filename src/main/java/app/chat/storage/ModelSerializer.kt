/*
 * Converts between app model objects and the strings stored in database columns. Enum values are
 * stored as their constant names, structured models as JSON through Moshi adapters, plain string
 * lists as ','-joined text, and lists of models as JSON items joined with '±'. Moshi comes from
 * the dependency container, and every adapter is a field built once from it at construction. Each
 * list parser turns a segment whose parse throws into a placeholder, so the list keeps one entry
 * per segment. Widget settings put a lowercase tag before their JSON, and the parser uses that tag
 * to pick the adapter. The one-line functions at the end forward to the parse and serialize
 * methods under other names.
 */
package app.chat.storage

import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.LinkPreviewResponseJsonAdapter
import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppNavigationJsonAdapter
import com.quaranix.messenger.android.io.model.receive.AppPermissionResponse
import com.quaranix.messenger.android.io.model.receive.AppPermissionResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.AppResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse
import com.quaranix.messenger.android.io.model.receive.AppSettingsResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.Category
import com.quaranix.messenger.android.io.model.receive.CategoryJsonAdapter
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.ImageUrlsJsonAdapter
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.NotificationTargetParamsResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.RelevantShareResponse
import com.quaranix.messenger.android.io.model.receive.RelevantShareResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.WikiArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleTranslationResponseJsonAdapter
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetDataResponseJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.ArticleParamsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.quaranix.messenger.android.io.persistence.data.ArticleTargetJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.AttachmentJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.FileDetailsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthorJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import com.quaranix.messenger.android.io.persistence.data.TimelineDataJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_BlogArticleWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_BookmarkingWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_ButtonWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_CalloutWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_DividerWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_DownloadsWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_HeadlineWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_ImageWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_LatestBlogArticleWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_LatestFilesWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_LatestWikiArticlesWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_MediaWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_PollWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_RTEWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_RecommendedArticleWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_SingleFileWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_TeaserWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_TextWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_UserProfileWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_VideoWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_WelcomeWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings_WikiArticleWidgetSettingsJsonAdapter
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import com.squareup.moshi.Moshi
import app.core.decodeMap
import app.core.encodeMap
import org.koin.core.component.KoinComponent
import java.util.Locale

/**
 * KoinComponent provides the getKoin() call used by the moshi delegate. Apart from that delegate,
 * the instance holds only adapters assigned once at construction, so the conversions keep no state
 * between calls.
 */
open class ModelSerializer : KoinComponent {

    // Moshi is resolved lazily from the root scope of the dependency container.
    private val moshi: Moshi by lazy<Moshi>(LazyThreadSafetyMode.SYNCHRONIZED) {
        // This runs during construction, because the adapter field initializers further down read
        // moshi. The container must therefore be able to supply Moshi when the serializer is
        // created. The two null arguments ask for Moshi with no qualifier and no parameters.
        getKoin().get(Moshi::class, null, null)
    }

    /**
     * Only null maps to null. valueOf throws IllegalArgumentException for a name that is not a
     * constant, and nothing here catches it. serializeAttachmentType writes the same constant
     * name, so a value reads back as the same constant.
     */
    fun parseAttachmentType(value: String?): AttachmentType? {
        return if (value == null) null else AttachmentType.valueOf(value)
    }

    /**
     * Writes the constant name that parseAttachmentType reads back. A null type stays null.
     */
    fun serializeAttachmentType(attachmentType: AttachmentType?): String? {
        return attachmentType?.name
    }

    /**
     * Same rule as parseAttachmentType: null gives null, and a name with no matching constant
     * throws from valueOf.
     */
    fun parseChannelType(value: String?): ChannelType? {
        return if (value == null) null else ChannelType.valueOf(value)
    }

    /**
     * Takes a non-null string, so toItemType near the end supplies the null check. A name with no
     * matching constant throws.
     */
    fun parseTimelineItemType(value: String) = TimelineItemType.valueOf(value)

    /**
     * Reads the delivery state by constant name. Null gives null and an unknown name throws.
     * toDeliveryState and toMessageDeliveryState both call this.
     */
    fun parseSyncingState(value: String?): MessageDeliveryState? {
        return if (value == null) null else MessageDeliveryState.valueOf(value)
    }

    /**
     * The parameter is non-null, so a null state cannot be written through this method.
     */
    fun serializeSyncingState(syncingState: MessageDeliveryState): String {
        return syncingState.name
    }

    /**
     * Null gives null. Otherwise the string must match an UploadState constant name exactly, or
     * valueOf throws.
     */
    fun parseUploadState(value: String?): UploadState? {
        return if (value == null) null else UploadState.valueOf(value)
    }

    /**
     * Unlike the enum parsers above, this one does not throw from valueOf. Null and any name that
     * valueOf rejects both fall back to UNKNOWN. Example: a stored name with no matching constant
     * reads as UNKNOWN.
     */
    fun parseAttachmentStorage(value: String?): AttachmentStorage {
        return if (value == null) {
            AttachmentStorage.UNKNOWN
        } else {
            try {
                AttachmentStorage.valueOf(value)
            } catch (e: Exception) {
                AttachmentStorage.UNKNOWN
            }
        }
    }

    /**
     * A null value is written as null, and parseAttachmentStorage reads that back as UNKNOWN
     * rather than null.
     */
    fun serializeAttachmentStorage(value: AttachmentStorage?): String? {
        return value?.name
    }

    /**
     * Null and unrecognised names both read as ALL rather than throwing, so a bad column value
     * does not fail the read.
     */
    fun parseCommunityLocalType(value: String?): CommunityLocalType {
        return if (value == null) {
            CommunityLocalType.ALL
        } else {
            try {
                CommunityLocalType.valueOf(value)
            } catch (e: Exception) {
                CommunityLocalType.ALL
            }
        }
    }

    /**
     * Writes the name that parseCommunityLocalType and parseLocalType read back.
     */
    fun serializeCommunityLocalType(localType: CommunityLocalType): String {
        return localType.name
    }

    /**
     * Uses the same fallback scheme as parseCommunityLocalType, with PageLocalType.ALL as the
     * default for null or an unknown name.
     */
    fun parsePageLocalType(value: String?): PageLocalType {
        return if (value == null) {
            PageLocalType.ALL
        } else {
            try {
                PageLocalType.valueOf(value)
            } catch (e: Exception) {
                PageLocalType.ALL
            }
        }
    }

    /**
     * Writes the constant name that parsePageLocalType reads back.
     */
    fun serializePageLocalType(localPageType: PageLocalType): String {
        return localPageType.name
    }

    /**
     * Null or an unknown name reads as NONE. serializeMembershipStatus writes null for a null
     * status, so a null status comes back as NONE.
     */
    fun parseMembershipStatus(value: String?): MembershipStatus {
        return if (value == null) {
            MembershipStatus.NONE
        } else {
            try {
                MembershipStatus.valueOf(value)
            } catch (e: Exception) {
                MembershipStatus.NONE
            }
        }
    }

    fun serializeMembershipStatus(value: MembershipStatus?): String? {
        return value?.name
    }

    /**
     * Only the null check happens here. NotificationType.fromString decides how a string maps to a
     * type and what an unknown string gives.
     */
    fun parseNotificationType(value: String?): NotificationType? {
        return if (value == null) {
            null
        } else {
            NotificationType.fromString(value)
        }
    }

    fun serializeTargetType(targetTypeEnum: TargetTypeEnum): String {
        return targetTypeEnum.name
    }

    /**
     * Built from moshi at construction. serializeNewsOriginalAuthor near the end writes with this
     * same adapter, so reading and writing share one JSON shape.
     */
    private val newsOriginalAuthorAdapter = NewsOriginalAuthorJsonAdapter(moshi)

    /**
     * A null column gives null. Malformed JSON is not caught, so the adapter's exception reaches
     * the caller.
     */
    fun parseNewsOriginalAuthor(value: String?): NewsOriginalAuthor? {
        return if (value == null) null else newsOriginalAuthorAdapter.fromJson(value)
    }

    private val permissionsResponseAdapter = PermissionsResponseJsonAdapter(moshi)

    /**
     * Null in gives null out, and parse errors propagate. parsePermissions, toPermissions and
     * toPermissionsResponse all forward here.
     */
    fun parsePermissionsResponse(s: String?): PermissionsResponse? {
        return if (s == null) null else permissionsResponseAdapter.fromJson(s)
    }

    /**
     * The inverse of parsePermissionsResponse, using the same adapter. fromPermissions forwards
     * here.
     */
    fun serializePermissionsResponse(s: PermissionsResponse?): String? {
        return s?.let { permissionsResponseAdapter.toJson(it) }
    }

    private val likeCountResponseAdapter = LikeCountResponseJsonAdapter(moshi)

    /**
     * Follows the permissions pair: null passes through as null, and the JSON is parsed without a
     * catch. toLikeCount and toLikeCountResponse both call this.
     */
    fun parseLikeCountResponse(s: String?): LikeCountResponse? {
        return s?.let { likeCountResponseAdapter.fromJson(it) }
    }

    /**
     * fromLikeCount forwards here. A null count is stored as null.
     */
    fun serializeLikeCountResponse(s: LikeCountResponse?): String? {
        return s?.let { likeCountResponseAdapter.toJson(it) }
    }

    private val timelineDataAdapter = TimelineDataJsonAdapter(moshi)

    /**
     * Null gives null and parse errors propagate. toItemData forwards here.
     */
    fun parseTimelineData(s: String?): TimelineData? {
        return s?.let { timelineDataAdapter.fromJson(it) }
    }

    /**
     * Takes a non-null TimelineData, so a null item cannot be written through this method.
     */
    fun serializeTimelineData(timelineData: TimelineData): String? {
        return timelineDataAdapter.toJson(timelineData)
    }

    private val senderItemResponseAdapter = SenderItemResponseJsonAdapter(moshi)

    /**
     * toSender and toSenderItemResponse both forward here. Null gives null.
     */
    fun parseSenderItemResponse(s: String?): SenderItemResponse? {
        return s?.let { senderItemResponseAdapter.fromJson(it) }
    }

    /**
     * fromSender forwards here, and it writes the JSON shape that parseSenderItemResponse reads.
     */
    fun serializeSenderItemResponse(s: SenderItemResponse?): String? {
        return s?.let { senderItemResponseAdapter.toJson(it) }
    }

    private val relevantShareResponseAdapter = RelevantShareResponseJsonAdapter(moshi)

    /**
     * toRelevantShareResponse forwards here. Parse errors are not caught.
     */
    fun parseRelevantShareResponse(s: String?): RelevantShareResponse? {
        return s?.let { relevantShareResponseAdapter.fromJson(it) }
    }

    fun serializeRelevantShareResponse(s: RelevantShareResponse?): String? {
        return s?.let { relevantShareResponseAdapter.toJson(it) }
    }

    /**
     * Splits on every ','. Example: "a,b" gives [a, b], an empty string gives a list holding one
     * empty string, and null gives null.
     */
    fun parseStringList(s: String?): List<String>? {
        return s?.split(",")
    }

    /**
     * The require lets a null list through, because the elvis yields true. It rejects any element
     * containing ',' with IllegalArgumentException, since that element would split in two on read.
     * Example: [a, b] is stored as "a,b".
     */
    fun serializeStringList(list: List<String>?): String? {
        require(list?.any { it.contains(",") }?.not() ?: true) { "Data may not contain ','" }
        return list?.joinToString(separator = ",") { it }
    }

    private val imageUrlsAdapter = ImageUrlsJsonAdapter(moshi)

    /**
     * Null input or a null parse result gives ImageUrls.EMPTY, so callers never receive null.
     * Exceptions from malformed JSON still propagate. toImageUrls forwards here.
     */
    fun parseImageUrls(metadata: String?): ImageUrls {
        return metadata?.let { imageUrlsAdapter.fromJson(it) } ?: ImageUrls.EMPTY
    }

    /**
     * fromImageUrls forwards here, and it writes the JSON that parseImageUrls reads.
     */
    fun serializeImageUrls(imageUrls: ImageUrls): String? {
        return imageUrlsAdapter.toJson(imageUrls)
    }

    private val attachmentJsonAdapter = AttachmentJsonAdapter(moshi)

    /**
     * Decoding is left to String.decodeMap. A null from it becomes an empty map, so the result is
     * never null. jsonStringToStringMap, toStringMap and toMap all call this.
     */
    fun parseStringMap(metadata: String?): Map<String, String> {
        return String.decodeMap(metadata) ?: emptyMap()
    }

    private val linkPreviewResponseAdapter = LinkPreviewResponseJsonAdapter(moshi)

    /**
     * Splits on '±', the separator that serializeLinkPreviewList joins with. A segment whose parse
     * throws or yields null becomes LinkPreviewResponse(""), so the list keeps one entry per
     * segment. Example: "A±B" with B malformed gives [preview A, LinkPreviewResponse("")].
     */
    fun parseLinkPreviewList(value: String?): List<LinkPreviewResponse>? {
        return value?.split("±")?.map {
            try {
                linkPreviewResponseAdapter.fromJson(it)
            } catch (e: Exception) {
                LinkPreviewResponse("")
            } ?: LinkPreviewResponse("")
        }
    }

    /**
     * Null and empty lists both give null, so an empty list reads back as null rather than as an
     * empty list.
     */
    fun serializeLinkPreviewList(list: List<LinkPreviewResponse>?): String? {
        if (list.isNullOrEmpty()) return null
        val jsonList = list.map { linkPreviewResponseAdapter.toJson(it) }
        // If any item's JSON contained '±', the split on read would cut it in two. So require
        // throws IllegalArgumentException instead of storing it.
        require(!jsonList.any { it.contains("±") }) {
            "Data may not contain '±'"
        }
        // Example: two previews are stored as "json1±json2", and parseLinkPreviewList splits that
        // back into two items.
        return jsonList.joinToString(separator = "±")
    }

    private val videoPreviewResponseAdapter = VideoPreviewResponseJsonAdapter(moshi)

    /**
     * Same scheme as parseLinkPreviewList. Here the placeholder is a VideoPreviewResponse built
     * from empty strings and zero numbers.
     */
    fun parseVideoPreviewList(value: String?): List<VideoPreviewResponse>? {
        return value?.split("±")?.map {
            try {
                videoPreviewResponseAdapter.fromJson(it)
            } catch (e: Exception) {
                VideoPreviewResponse("", "", 0, "", 0, 0, "", "", "", "")
            } ?: VideoPreviewResponse("", "", 0, "", 0, 0, "", "", "", "")
        }
    }

    /**
     * Mirrors serializeLinkPreviewList: null or empty gives null, and a '±' inside any item's JSON
     * makes require throw.
     */
    fun serializeVideoPreviewList(list: List<VideoPreviewResponse>?): String? {
        if (list.isNullOrEmpty()) return null
        val jsonList = list.map { videoPreviewResponseAdapter.toJson(it) }
        require(!jsonList.any { it.contains("±") }) {
            "Data may not contain '±'"
        }
        return jsonList.joinToString(separator = "±")
    }

    private val categoryAdapter = CategoryJsonAdapter(moshi)

    /**
     * A segment that throws or parses to null becomes Category("", ""), which keeps one entry per
     * segment. parseCategories forwards here.
     */
    fun parseCategoryList(value: String?): List<Category>? {
        return value?.split("±")?.map {
            try {
                categoryAdapter.fromJson(it)
            } catch (e: Exception) {
                Category("", "")
            } ?: Category("", "")
        }
    }

    /**
     * Follows the same null-for-empty and no-'±' rules as the other list serializers, so the
     * result splits back cleanly in parseCategoryList.
     */
    fun serializeCategoryList(list: List<Category>?): String? {
        if (list.isNullOrEmpty()) return null
        val jsonList = list.map { categoryAdapter.toJson(it) }
        require(!jsonList.any { it.contains("±") }) {
            "Data may not contain '±'"
        }
        return jsonList.joinToString(separator = "±")
    }

    private val notificationAuthorResponseAdapter = NotificationAuthorResponseJsonAdapter(moshi)

    private val notificationTargetResponseAdapter = NotificationTargetResponseJsonAdapter(moshi)

    private val notificationTargetParamsResponseAdapter = NotificationTargetParamsResponseJsonAdapter(moshi)

    private val notificationMessageArgumentsResponseAdapter = NotificationMessageArgumentsResponseJsonAdapter(moshi)

    /** The notification JSON columns, as the notification DAO writes and its paged rows read them. */
    fun parseNotificationAuthor(s: String?): com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse? =
        s?.let { notificationAuthorResponseAdapter.fromJson(it) }

    /**
     * Writes with the same adapter that parseNotificationAuthor reads with. A null author stays
     * null.
     */
    fun serializeNotificationAuthor(value: com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse?): String? =
        value?.let { notificationAuthorResponseAdapter.toJson(it) }

    /**
     * Null in gives null out. Parse errors from the adapter are not caught.
     */
    fun parseNotificationMessageArguments(s: String?): com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponse? =
        s?.let { notificationMessageArgumentsResponseAdapter.fromJson(it) }

    /**
     * Writes the JSON shape that parseNotificationMessageArguments reads. Null stays null.
     */
    fun serializeNotificationMessageArguments(value: com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponse?): String? =
        value?.let { notificationMessageArgumentsResponseAdapter.toJson(it) }

    /**
     * Null gives null. Malformed JSON throws to the caller.
     */
    fun parseNotificationTarget(s: String?): com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse? =
        s?.let { notificationTargetResponseAdapter.fromJson(it) }

    /**
     * Inverse of parseNotificationTarget through the same adapter.
     */
    fun serializeNotificationTarget(value: com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse?): String? =
        value?.let { notificationTargetResponseAdapter.toJson(it) }

    private val appResponseJsonAdapter = AppResponseJsonAdapter(moshi)

    private val wikiArticleWidgetDataResponseAdapter = WikiArticleWidgetDataResponseJsonAdapter(moshi)

    /**
     * Never returns null. A thrown exception or a null result falls through the elvis to a default
     * AppResponse: an empty key, inactive, default permissions, and settings with showAuthors true
     * and empty editor and author types. parseAppResponseList relies on this for each segment.
     */
    fun parseAppResponse(s: String?): AppResponse {
        return try {
            appResponseJsonAdapter.fromJson(s)
        } catch (e: Exception) {
            null
        } ?: AppResponse(
            key = "",
            active = false,
            _permissions = AppPermissionResponse(),
            settings = AppSettingsResponse(
                showAuthors = true,
                editorType = "",
                authorType = ""
            )
        )
    }

    /**
     * A failed or null segment becomes an AppNavigation with an empty name and apps, so positions
     * in the list are kept.
     */
    fun parseAppNavigationList(s: String?): List<AppNavigation>? {
        // Splits on '±' to match joinAppNavigations. appNavigationAdapter is declared further
        // down, but it is assigned at construction, before any call can reach this line.
        return s?.split("±")?.map {
            try {
                appNavigationAdapter.fromJson(it)
            } catch (e: Exception) {
                AppNavigation(
                    name = "",
                    apps = emptyList()
                )
            } ?: AppNavigation(
                name = "",
                apps = emptyList()
            )
        }
    }

    /**
     * serializeAppResponseList calls this for each element and checks the resulting JSON for '±'.
     */
    fun serializeAppResponse(appResponse: AppResponse?): String {
        return appResponseJsonAdapter.toJson(appResponse)
    }

    /**
     * Null or empty gives null. Any element whose JSON contains '±' makes require throw, because
     * parseAppResponseList splits on that character.
     */
    fun serializeAppResponseList(list: List<AppResponse>?): String? {
        if (list.isNullOrEmpty()) return null
        val jsonList = list.map { serializeAppResponse(it) }
        require(!jsonList.any { it.contains("±") }) {
            "Data may not contain '±'"
        }
        return jsonList.joinToString(separator = "±")
    }

    /**
     * This is the writer for parseAppNavigationList and parseAppNavigation. Null or empty gives
     * null, and '±' inside any element's JSON fails the require.
     */
    fun joinAppNavigations(appNavigations: List<AppNavigation>?): String? {
        if (appNavigations.isNullOrEmpty()) return null
        val jsonList = appNavigations.map { appNavigationAdapter.toJson(it) }
        require(!jsonList.any { it.contains("±") }) {
            "Data may not contain '±'"
        }
        return jsonList.joinToString(separator = "±")
    }

    /**
     * Null gives null and parse errors are not caught. toAppPermissionResponse forwards here, and
     * serializeAppPermissionResponse writes the same shape. The adapter is declared further down
     * but is set at construction.
     */
    fun parseAppPermissionResponse(s: String?): AppPermissionResponse? {
        return s?.let {
            appPermissionResponseAdapter.fromJson(it)
        }
    }

    /**
     * Each segment goes through parseAppResponse, so a bad segment becomes the default AppResponse
     * instead of failing the whole list. Example: "A±garbage" gives [A, default AppResponse].
     */
    fun parseAppResponseList(s: String?): List<AppResponse>? {
        return s?.split("±")?.map {
            parseAppResponse(it)
        }
    }

    /**
     * Null gives null, because the ?. chain skips valueOf. Any other string is uppercased with
     * Locale.US, so the result does not depend on the device locale. A name with no constant gives
     * UNSUPPORTED. Example: "divider" gives DIVIDER, and "foo" gives UNSUPPORTED.
     */
    fun parseWidgetType(s: String?): WidgetType? {
        return try {
            s?.uppercase(Locale.US)?.let { WidgetType.valueOf(it) }
        } catch (e: Exception) {
            WidgetType.UNSUPPORTED
        }
    }

    private val fileDetailsAdapter = FileDetailsJsonAdapter(moshi)

    /**
     * Segments are split on '±', as serializeFileDetailsList writes them. A segment whose parse
     * throws becomes FileDetails.EMPTY, keeping one entry per segment.
     */
    fun parseFileDetailsList(s: String?): List<FileDetails>? {
        return s?.split("±")?.map {
            (try {
                fileDetailsAdapter.fromJson(it)
            } catch (e: Exception) {
                FileDetails.EMPTY
            })!!
        }
    }

    /**
     * Follows the same null-for-empty and no-'±' rules as the other list serializers.
     */
    fun serializeFileDetailsList(list: List<FileDetails>?): String? {
        if (list.isNullOrEmpty()) return null
        val jsonList = list.map { fileDetailsAdapter.toJson(it) }
        require(!jsonList.any { it.contains("±") }) {
            "Data may not contain '±'"
        }
        return jsonList.joinToString(separator = "±")
    }

    private val appSettingsResponseAdapter = AppSettingsResponseJsonAdapter(moshi)

    /**
     * Null gives null. toAppSettingsResponse forwards here, and serializeAppSettingsResponse
     * writes the same JSON shape.
     */
    fun parseAppSettingsResponse(s: String?): AppSettingsResponse? {
        return s?.let {
            appSettingsResponseAdapter.fromJson(it)
        }
    }

    /**
     * Declared after parseAppPermissionResponse, which uses it. All field initializers run at
     * construction, so it is set before any call.
     */
    private val appPermissionResponseAdapter = AppPermissionResponseJsonAdapter(moshi)

    /** The page-app JSON columns, as the page-app DAO writes them. */
    fun serializeAppPermissionResponse(value: AppPermissionResponse?): String? =
        value?.let { appPermissionResponseAdapter.toJson(it) }

    /**
     * A null value stays null. Otherwise it writes the JSON that parseAppSettingsResponse reads.
     */
    fun serializeAppSettingsResponse(value: AppSettingsResponse?): String? =
        value?.let { appSettingsResponseAdapter.toJson(it) }

    /**
     * Shared by parseAppNavigationList and joinAppNavigations, so both directions use one JSON
     * shape.
     */
    private val appNavigationAdapter = AppNavigationJsonAdapter(moshi)

    private val teaserWidgetSettingsAdapter = WidgetSettings_TeaserWidgetSettingsJsonAdapter(moshi)

    private val welcomeWidgetSettingsAdapter = WidgetSettings_WelcomeWidgetSettingsJsonAdapter(moshi)

    private val latestBlogArticleWidgetSettingsAdapter = WidgetSettings_LatestBlogArticleWidgetSettingsJsonAdapter(moshi)

    private val blogArticleWidgetSettingsAdapter = WidgetSettings_BlogArticleWidgetSettingsJsonAdapter(moshi)

    private val latestFilesWidgetSettingsAdapter = WidgetSettings_LatestFilesWidgetSettingsJsonAdapter(moshi)

    private val wikiArticleWidgetSettingsAdapter = WidgetSettings_WikiArticleWidgetSettingsJsonAdapter(moshi)

    private val latestWikiArticlesWidgetSettingsAdapter = WidgetSettings_LatestWikiArticlesWidgetSettingsJsonAdapter(moshi)

    private val textWidgetSettingsAdapter = WidgetSettings_TextWidgetSettingsJsonAdapter(moshi)

    private val headlineWidgetSettingsAdapter = WidgetSettings_HeadlineWidgetSettingsJsonAdapter(moshi)

    private val bookmarkingWidgetSettingsAdapter = WidgetSettings_BookmarkingWidgetSettingsJsonAdapter(moshi)

    private val imageWidgetSettingsAdapter = WidgetSettings_ImageWidgetSettingsJsonAdapter(moshi)

    private val videoWidgetSettingsAdapter = WidgetSettings_VideoWidgetSettingsJsonAdapter(moshi)

    private val articleTargetAdapter = ArticleTargetJsonAdapter(moshi)

    /**
     * Null gives null. Errors from the adapter are not caught.
     */
    fun parseArticleTarget(s: String?): ArticleTarget? {
        return s?.let {
            articleTargetAdapter.fromJson(it)
        }
    }

    /**
     * The let only passes the non-null target through, and the result is the adapter's JSON.
     */
    fun serializeArticleTarget(articleTarget: ArticleTarget): String? {
        return articleTarget.let {
            articleTargetAdapter.toJson(it)
        }
    }

    private val articleParamsAdapter = ArticleParamsJsonAdapter(moshi)

    private val wikiArticleTranslationResponseAdapter = WikiArticleTranslationResponseJsonAdapter(moshi)

    private val blogArticleTranslationResponseAdapter = BlogArticleTranslationResponseJsonAdapter(moshi)

    /**
     * Splits on '±'. A segment that throws or parses to null becomes
     * WikiArticleTranslationResponse(""). toTranslations forwards here.
     */
    fun parseWikiArticleTranslationList(s: String?): List<WikiArticleTranslationResponse>? {
        return s?.split("±")?.map {
            try {
                wikiArticleTranslationResponseAdapter.fromJson(it)
            } catch (e: Exception) {
                WikiArticleTranslationResponse("")
            } ?: WikiArticleTranslationResponse("")
        }
    }

    /**
     * fromTranslations forwards here. Null or empty gives null, and '±' in any element's JSON
     * fails the require.
     */
    fun serializeWikiArticleTranslationList(list: List<WikiArticleTranslationResponse>?): String? {
        if (list.isNullOrEmpty()) return null
        val jsonList = list.map { wikiArticleTranslationResponseAdapter.toJson(it) }
        require(!jsonList.any { it.contains("±") }) {
            "Data may not contain '±'"
        }
        return jsonList.joinToString(separator = "±")
    }

    /**
     * Uses the same placeholder scheme with BlogArticleTranslationResponse("").
     * toBlogArticleTranslations forwards here.
     */
    fun parseBlogArticleTranslationList(s: String?): List<BlogArticleTranslationResponse>? {
        return s?.split("±")?.map {
            try {
                blogArticleTranslationResponseAdapter.fromJson(it)
            } catch (e: Exception) {
                BlogArticleTranslationResponse("")
            } ?: BlogArticleTranslationResponse("")
        }
    }

    /**
     * Null or empty gives null. Any '±' inside an element's JSON makes require throw, since
     * parseBlogArticleTranslationList splits on it.
     */
    fun serializeBlogArticleTranslationList(list: List<BlogArticleTranslationResponse>?): String? {
        if (list.isNullOrEmpty()) return null
        val jsonList = list.map { blogArticleTranslationResponseAdapter.toJson(it) }
        require(!jsonList.any { it.contains("±") }) {
            "Data may not contain '±'"
        }
        return jsonList.joinToString(separator = "±")
    }

    private val dividerWidgetSettingsAdapter = WidgetSettings_DividerWidgetSettingsJsonAdapter(moshi)

    private val calloutWidgetSettingsAdapter = WidgetSettings_CalloutWidgetSettingsJsonAdapter(moshi)

    private val buttonWidgetSettingsAdapter = WidgetSettings_ButtonWidgetSettingsJsonAdapter(moshi)

    private val userProfileWidgetSettingsAdapter = WidgetSettings_UserProfileWidgetSettingsJsonAdapter(moshi)

    private val downloadsWidgetSettingsAdapter = WidgetSettings_DownloadsWidgetSettingsJsonAdapter(moshi)

    private val singleFileWidgetSettingsAdapter = WidgetSettings_SingleFileWidgetSettingsJsonAdapter(moshi)

    private val mediaWidgetSettingsAdapter = WidgetSettings_MediaWidgetSettingsJsonAdapter(moshi)

    private val rteWidgetSettingsAdapter = WidgetSettings_RTEWidgetSettingsJsonAdapter(moshi)

    private val recommendedArticleWidgetSettingsAdapter = WidgetSettings_RecommendedArticleWidgetSettingsJsonAdapter(moshi)

    private val pollWidgetSettingsAdapter = WidgetSettings_PollWidgetSettingsJsonAdapter(moshi)

    /**
     * Writes "<tag>±<json>", where the tag is the lowercase name of the WidgetType that
     * parseWidgetSettings maps back to this subtype. Example: a DividerWidgetSettings becomes
     * "divider±" followed by its JSON. Null, or a subtype with no branch, gives null. There is no
     * '±' check here because the read side splits only at the first one.
     */
    fun serializeWidgetSettings(s: WidgetSettings?): String? {
        return when (s) {
            is WidgetSettings.TeaserWidgetSettings -> "teaser" + "±" + teaserWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.LatestBlogArticleWidgetSettings -> "blog" + "±" + latestBlogArticleWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.RecommendedArticleWidgetSettings -> "suggestedblogarticles" + "±" + recommendedArticleWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.WikiArticleWidgetSettings -> "wikiarticle" + "±" + wikiArticleWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.BlogArticleWidgetSettings -> "blogarticle" + "±" + blogArticleWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.LatestWikiArticlesWidgetSettings -> "wiki" + "±" + latestWikiArticlesWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.LatestFilesWidgetSettings -> "latestfiles" + "±" + latestFilesWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.DownloadsWidgetSettings -> "downloads" + "±" + downloadsWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.TextWidgetSettings -> "text" + "±" + textWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.HeadlineWidgetSettings -> "headline" + "±" + headlineWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.BookmarkingWidgetSettings -> "bookmarking" + "±" + bookmarkingWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.ImageWidgetSettings -> "image" + "±" + imageWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.VideoWidgetSettings -> "video" + "±" + videoWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.DividerWidgetSettings -> "divider" + "±" + dividerWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.CalloutWidgetSettings -> "callout" + "±" + calloutWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.ButtonWidgetSettings -> "button" + "±" + buttonWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.UserProfileWidgetSettings -> "userprofile" + "±" + userProfileWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.SingleFileWidgetSettings -> "singlefile" + "±" + singleFileWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.MediaWidgetSettings -> "media" + "±" + mediaWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.RTEWidgetSettings -> "rte" + "±" + rteWidgetSettingsAdapter.toJson(s)
            is WidgetSettings.PollWidgetSettings -> "poll" + "±" + pollWidgetSettingsAdapter.toJson(s)
            else -> null
        }
    }

    /**
     * deserializeWidgetSettings forwards here. A null column gives null.
     */
    fun parseWidgetSettings(s: String?): WidgetSettings? {
        return s?.split("±", limit = 2)?.let {
            // The stored form is "<tag>±<json>". The split stops at the first "±", so the JSON stays whole.
            // Only the tag lookup is guarded: an unknown tag becomes UNSUPPORTED and returns null.
            // A string with no "±" has no it[1], so those branches throw
            // IndexOutOfBoundsException. Example: "divider±{...}" gives tag "DIVIDER", and the
            // JSON goes to the divider adapter.
            when (try { it[0].uppercase(Locale.US).let { WidgetType.valueOf(it) } } catch (e: Exception) { WidgetType.UNSUPPORTED }) {
                // Only the tag lookup is guarded. The JSON half goes to fromJson unguarded, so
                // malformed JSON throws to the caller. Each branch must pair with the tag that
                // serializeWidgetSettings writes for the same subtype.
                WidgetType.TEASER -> teaserWidgetSettingsAdapter.fromJson(it[1])
                // BLOG reads latest-blog-article settings, while BLOGARTICLE on the next line
                // reads a single blog article's settings.
                WidgetType.BLOG -> latestBlogArticleWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.BLOGARTICLE -> blogArticleWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.WIKIARTICLE -> wikiArticleWidgetSettingsAdapter.fromJson(it[1])
                // WIKI reads the latest-wiki-articles settings, while WIKIARTICLE above reads a
                // single article's settings.
                WidgetType.WIKI -> latestWikiArticlesWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.TEXT -> textWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.HEADLINE -> headlineWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.BOOKMARKING -> bookmarkingWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.IMAGE -> imageWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.VIDEO -> videoWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.DIVIDER -> dividerWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.CALLOUT -> calloutWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.LATESTFILES -> latestFilesWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.BUTTON -> buttonWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.USERPROFILE -> userProfileWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.DOWNLOADS -> downloadsWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.SINGLEFILE -> singleFileWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.MEDIA -> mediaWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.RTE -> rteWidgetSettingsAdapter.fromJson(it[1])
                // The "suggestedblogarticles" tag is read with the recommended-article adapter,
                // matching its writer in serializeWidgetSettings.
                WidgetType.SUGGESTEDBLOGARTICLES -> recommendedArticleWidgetSettingsAdapter.fromJson(it[1])
                WidgetType.POLL -> pollWidgetSettingsAdapter.fromJson(it[1])
                else -> null
            }
        }
    }

    // The same conversions under the names the Room DAOs call them by.

    fun serializeNewsOriginalAuthor(value: NewsOriginalAuthor?): String? =
        value?.let { newsOriginalAuthorAdapter.toJson(it) }

    /**
     * Writes the name that parseTimelineItemType and toItemType read back.
     */
    fun serializeTimelineItemType(value: TimelineItemType): String = value.name

    /**
     * Encoding is left to String.encodeMap, and the result is read back through parseStringMap,
     * which calls String.decodeMap.
     */
    fun stringMapToJsonString(map: Map<String, String>?): String? = String.encodeMap(map)

    /**
     * This, toStringMap and toMap all call parseStringMap, so a null from decodeMap gives an empty
     * map.
     */
    fun jsonStringToStringMap(value: String?): Map<String, String> = parseStringMap(value)

    fun toStringMap(value: String?): Map<String, String> = parseStringMap(value)

    fun toMap(value: String?): Map<String, String> = parseStringMap(value)

    /**
     * Uses the same ',' split as parseStringList. Null stays null.
     */
    fun toStringList(value: String?): List<String>? = parseStringList(value)

    /**
     * Null gives null, and an unknown name throws from valueOf.
     */
    fun toChannelType(value: String?): ChannelType? = parseChannelType(value)

    fun toNotificationType(value: String?): NotificationType? = parseNotificationType(value)

    /**
     * toDeliveryState and toMessageDeliveryState are the same call. Unknown names throw from
     * valueOf.
     */
    fun toDeliveryState(value: String?): MessageDeliveryState? = parseSyncingState(value)

    fun toMessageDeliveryState(value: String?): MessageDeliveryState? = parseSyncingState(value)

    fun toUploadState(value: String?): UploadState? = parseUploadState(value)

    fun toAttachmentType(value: String?): AttachmentType? = parseAttachmentType(value)

    /**
     * Never null: it falls back to UNKNOWN in the same way as parseAttachmentStorage.
     */
    fun toAttachmentStorage(value: String?): AttachmentStorage = parseAttachmentStorage(value)

    fun toImageUrls(value: String?): ImageUrls = parseImageUrls(value)

    fun fromImageUrls(imageUrls: ImageUrls): String? = serializeImageUrls(imageUrls)

    fun toItemData(value: String?): TimelineData? = parseTimelineData(value)

    /**
     * Adds the null check that parseTimelineItemType lacks. A non-null unknown name still throws.
     */
    fun toItemType(value: String?): TimelineItemType? = value?.let { parseTimelineItemType(it) }

    fun toLikeCount(value: String?): LikeCountResponse? = parseLikeCountResponse(value)

    fun toLikeCountResponse(value: String?): LikeCountResponse? = parseLikeCountResponse(value)

    fun fromLikeCount(value: LikeCountResponse?): String? = serializeLikeCountResponse(value)

    fun toPermissions(value: String?): PermissionsResponse? = parsePermissionsResponse(value)

    fun toPermissionsResponse(value: String?): PermissionsResponse? = parsePermissionsResponse(value)

    fun parsePermissions(value: String?): PermissionsResponse? = parsePermissionsResponse(value)

    fun fromPermissions(value: PermissionsResponse?): String? = serializePermissionsResponse(value)

    fun toSender(value: String?): SenderItemResponse? = parseSenderItemResponse(value)

    fun toSenderItemResponse(value: String?): SenderItemResponse? = parseSenderItemResponse(value)

    fun fromSender(value: SenderItemResponse?): String? = serializeSenderItemResponse(value)

    fun toRelevantShareResponse(value: String?): RelevantShareResponse? = parseRelevantShareResponse(value)

    /**
     * Keeps the placeholder-per-failed-segment behaviour of parseLinkPreviewList.
     */
    fun toLinkPreviews(value: String?): List<LinkPreviewResponse>? = parseLinkPreviewList(value)

    fun toVideoPreviews(value: String?): List<VideoPreviewResponse>? = parseVideoPreviewList(value)

    fun toNewsOriginalAuthor(value: String?): NewsOriginalAuthor? = parseNewsOriginalAuthor(value)

    fun toTranslations(value: String?): List<WikiArticleTranslationResponse>? = parseWikiArticleTranslationList(value)

    fun fromTranslations(value: List<WikiArticleTranslationResponse>?): String? = serializeWikiArticleTranslationList(value)

    fun toBlogArticleTranslations(value: String?): List<BlogArticleTranslationResponse>? = parseBlogArticleTranslationList(value)

    /**
     * Keeps the placeholder-per-failed-segment behaviour of parseCategoryList.
     */
    fun parseCategories(value: String?): List<Category>? = parseCategoryList(value)

    fun parseAppNavigation(value: String?): List<AppNavigation>? = parseAppNavigationList(value)

    /**
     * Each segment that fails to parse becomes the default AppResponse, as in
     * parseAppResponseList.
     */
    fun parseAppResponses(value: String?): List<AppResponse>? = parseAppResponseList(value)

    /**
     * Null or an unknown name gives CommunityLocalType.ALL.
     */
    fun parseLocalType(value: String?): CommunityLocalType = parseCommunityLocalType(value)

    fun toAppPermissionResponse(value: String?): AppPermissionResponse? = parseAppPermissionResponse(value)

    fun toAppSettingsResponse(value: String?): AppSettingsResponse? = parseAppSettingsResponse(value)

    /**
     * Null gives null and an unknown name gives UNSUPPORTED, as in parseWidgetType.
     */
    fun deserializeWidgetType(value: String?): WidgetType? = parseWidgetType(value)

    /**
     * Reads the "<tag>±<json>" strings that serializeWidgetSettings writes.
     */
    fun deserializeWidgetSettings(value: String?): WidgetSettings? = parseWidgetSettings(value)
}
