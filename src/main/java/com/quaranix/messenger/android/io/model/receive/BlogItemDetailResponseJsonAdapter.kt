/*
 * Converts BlogItemDetailResponse objects to and from JSON with Moshi, reading and writing each
 * property through a delegate adapter obtained once from the Moshi instance when the adapter is
 * built. fromJson walks the object's keys, matches each one by position against the options table
 * and stores the value in a local. It also clears a bit in a mask for each defaulted property that
 * appears. Required properties are checked only when the object is built: the primary constructor
 * is used when every defaulted property was present, and otherwise the Kotlin defaults constructor
 * is called by reflection and cached. toJson writes every property back under the same JSON names.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no mutable state besides the cached constructor, so one instance can serve every read and
 * write of BlogItemDetailResponse for the Moshi instance it was created with.
 */
class BlogItemDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BlogItemDetailResponse>() {

    /**
     * Caches the reflective defaults constructor after the first lookup so that later reads skip
     * getDeclaredConstructor. Volatile makes a constructor stored by one thread visible to others.
     * If two threads race, both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BlogItemDetailResponse>? = null

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering names requires renumbering those
     * branches. Several JSON names differ from the property names: "parentPublic" feeds isPublic,
     * "published" feeds isPublished, and "_permissions" feeds permissionsResponse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "parentPublic", "published", "subscriptionInfo", "_permissions", "appId", "senderId",
        "created", "modified", "title", "typeName", "teaserText", "teaserImage", "teaserImageWide",
        "publishDate", "showTeaserWithText", "author", "originalAuthor", "publishAsAuthor",
        "defaultLanguage", "translations", "likeCountResponse", "commentCount"
    )

    /**
     * Shared by id, appId, senderId and title. The name passed to moshi.adapter is only the one
     * given here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Requested for the primitive boolean type and used only for the required isPublic; the
     * nullable Boolean properties use nullableBooleanAdapter instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "isPublic"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isPublished"
    )

    private val nullableSubscriptionInfoResponseAdapter: JsonAdapter<SubscriptionInfoResponse?> =
        moshi.adapter(SubscriptionInfoResponse::class.java, emptySet(), "subscriptionInfo")

    private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
        moshi.adapter(PermissionsResponse::class.java, emptySet(), "permissionsResponse")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "created"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "typeName")

    private val nullableFileResponseAdapter: JsonAdapter<FileResponse?> =
        moshi.adapter(FileResponse::class.java, emptySet(), "teaserImage")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "publishDate")

    private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> =
        moshi.adapter(SenderItemResponse::class.java, emptySet(), "author")

    private val nullableNewsOriginalAuthorAdapter: JsonAdapter<NewsOriginalAuthor?> =
        moshi.adapter(NewsOriginalAuthor::class.java, emptySet(), "originalAuthor")

    /**
     * Built as a parameterized Map<String, Any> type so Moshi decodes the translations object with
     * string keys and untyped values.
     */
    private val nullableMapOfStringObjectAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Any::class.java
        ), emptySet(), "translations"
    )

    private val nullableLikeCountResponseAdapter: JsonAdapter<LikeCountResponse?> =
        moshi.adapter(LikeCountResponse::class.java, emptySet(), "likeCountResponse")

    /**
     * commentCount is a non-null Int, so a JSON null for it is rejected in fromJson rather than
     * stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "commentCount"
    )

    override fun toString(): String = "GeneratedJsonAdapter(BlogItemDetailResponse)"

    /**
     * Required properties start as null locals and are validated after the whole object has been
     * read. A missing one fails with missingProperty, while an explicit JSON null fails at once
     * with unexpectedNull. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BlogItemDetailResponse {
        var id: String? = null
        var isPublic: Boolean? = null
        var isPublished: Boolean? = null
        var subscriptionInfo: SubscriptionInfoResponse? = null
        var permissionsResponse: PermissionsResponse? = null
        var appId: String? = null
        var senderId: String? = null
        var created: Long? = null
        var modified: Long? = null
        var title: String? = null
        var typeName: String? = null
        var teaserText: String? = null
        var teaserImage: FileResponse? = null
        var teaserImageWide: FileResponse? = null
        var publishDate: Long? = null
        var showTeaserWithText: Boolean? = null
        var author: SenderItemResponse? = null
        var originalAuthor: NewsOriginalAuthor? = null
        var publishAsAuthor: Boolean? = null
        var defaultLanguage: String? = null
        var translations: Map<String, Any>? = null
        var likeCountResponse: LikeCountResponse? = null
        // Starts at 0 only because the local must be non-null; if the key is absent, bit 0x400000
        // stays set and the constructor's own default replaces this value.
        var commentCount: Int = 0
        // Each cleared bit marks an optional property that was present in the JSON
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so that reading
                    // continues with the next key instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    isPublic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPublic", "parentPublic", reader
                    )
                }
                2 -> {
                    // A JSON null still clears the bit, so an explicit null overrides the
                    // constructor default with null, while an absent key keeps the default.
                    isPublished = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                3 -> {
                    subscriptionInfo = nullableSubscriptionInfoResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
                4 -> {
                    permissionsResponse = nullablePermissionsResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appId", "appId", reader
                    )
                }
                6 -> {
                    senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "senderId", "senderId", reader
                    )
                }
                7 -> {
                    created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "created", "created", reader
                    )
                }
                8 -> {
                    modified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modified", "modified", reader
                    )
                }
                9 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                }
                10 -> {
                    // typeName has no bit in the mask because it has no default value; an absent
                    // key simply leaves it null.
                    typeName = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    teaserText = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }
                12 -> {
                    teaserImage = nullableFileResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                13 -> {
                    teaserImageWide = nullableFileResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                14 -> {
                    publishDate = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                15 -> {
                    showTeaserWithText = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                16 -> {
                    author = nullableSenderItemResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                17 -> {
                    originalAuthor = nullableNewsOriginalAuthorAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20000.inv()
                }
                18 -> {
                    publishAsAuthor = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40000.inv()
                }
                19 -> {
                    defaultLanguage = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80000.inv()
                }
                20 -> {
                    translations = nullableMapOfStringObjectAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100000.inv()
                }
                21 -> {
                    likeCountResponse = nullableLikeCountResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200000.inv()
                }
                22 -> {
                    commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commentCount", "commentCount", reader
                    )
                    mask1 = mask1 and 0x400000.inv()
                }
            }
        }
        reader.endObject()
        // The constant has every bit cleared for the fifteen defaulted properties (bits 2–4 and
        // 11–22), with all other bits still set. Example: a payload without "teaserText" leaves
        // bit 0x800 set, so mask1 is 0xff800fe3, the test fails, and the reflective path lets the
        // default supply teaserText.
        if (mask1 == 0xff8007e3.toInt()) {
            // Every defaulted property was read, so each argument is known and no defaults are
            // needed; the primary constructor is called directly without reflection.
            return BlogItemDetailResponse(
                id ?: throw Util.missingProperty("id", "id", reader),
                isPublic ?: throw Util.missingProperty("isPublic", "parentPublic", reader),
                isPublished,
                subscriptionInfo,
                permissionsResponse,
                appId ?: throw Util.missingProperty("appId", "appId", reader),
                senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
                created ?: throw Util.missingProperty("created", "created", reader),
                modified ?: throw Util.missingProperty("modified", "modified", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                typeName,
                teaserText,
                teaserImage,
                teaserImageWide,
                publishDate,
                showTeaserWithText,
                author,
                originalAuthor,
                publishAsAuthor,
                defaultLanguage,
                translations,
                likeCountResponse,
                commentCount
            )
        } else {
            // The parameter list mirrors the synthetic defaults constructor: the 23 property types
            // in declaration order, then an extra Int for the mask, then the marker type.
            // Primitive types are used for non-null Boolean, Long and Int, and object types for
            // nullable ones, so the lookup matches the generated signature exactly.
            val localConstructor = constructorRef ?: BlogItemDetailResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                SubscriptionInfoResponse::class.java,
                PermissionsResponse::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                FileResponse::class.java,
                FileResponse::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                SenderItemResponse::class.java,
                NewsOriginalAuthor::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                MutableMap::class.java,
                LikeCountResponse::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // mask1 is passed after commentCount so that each set bit selects the default for the
            // parameter at that position. The final null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                isPublic ?: throw Util.missingProperty("isPublic", "parentPublic", reader),
                isPublished,
                subscriptionInfo,
                permissionsResponse,
                appId ?: throw Util.missingProperty("appId", "appId", reader),
                senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
                created ?: throw Util.missingProperty("created", "created", reader),
                modified ?: throw Util.missingProperty("modified", "modified", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                typeName,
                teaserText,
                teaserImage,
                teaserImageWide,
                publishDate,
                showTeaserWithText,
                author,
                originalAuthor,
                publishAsAuthor,
                defaultLanguage,
                translations,
                likeCountResponse,
                commentCount,
                mask1,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BlogItemDetailResponse?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Names and order match the options table. Nullable properties are passed to the writer
        // even when null, and whether they then appear as null or are dropped depends on the
        // writer's serializeNulls setting.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("parentPublic")
        booleanAdapter.toJson(writer, value_.isPublic)
        writer.name("published")
        nullableBooleanAdapter.toJson(writer, value_.isPublished)
        writer.name("subscriptionInfo")
        nullableSubscriptionInfoResponseAdapter.toJson(writer, value_.subscriptionInfo)
        writer.name("_permissions")
        nullablePermissionsResponseAdapter.toJson(writer, value_.permissionsResponse)
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("senderId")
        stringAdapter.toJson(writer, value_.senderId)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("modified")
        longAdapter.toJson(writer, value_.modified)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("typeName")
        nullableStringAdapter.toJson(writer, value_.typeName)
        writer.name("teaserText")
        nullableStringAdapter.toJson(writer, value_.teaserText)
        writer.name("teaserImage")
        nullableFileResponseAdapter.toJson(writer, value_.teaserImage)
        writer.name("teaserImageWide")
        nullableFileResponseAdapter.toJson(writer, value_.teaserImageWide)
        writer.name("publishDate")
        nullableLongAdapter.toJson(writer, value_.publishDate)
        writer.name("showTeaserWithText")
        nullableBooleanAdapter.toJson(writer, value_.showTeaserWithText)
        writer.name("author")
        nullableSenderItemResponseAdapter.toJson(writer, value_.author)
        writer.name("originalAuthor")
        nullableNewsOriginalAuthorAdapter.toJson(writer, value_.originalAuthor)
        writer.name("publishAsAuthor")
        nullableBooleanAdapter.toJson(writer, value_.publishAsAuthor)
        writer.name("defaultLanguage")
        nullableStringAdapter.toJson(writer, value_.defaultLanguage)
        writer.name("translations")
        nullableMapOfStringObjectAdapter.toJson(writer, value_.translations)
        writer.name("likeCountResponse")
        nullableLikeCountResponseAdapter.toJson(writer, value_.likeCountResponse)
        writer.name("commentCount")
        // commentCount is always written, including the value 0, so a round trip keeps a zero
        // count instead of relying on the default.
        intAdapter.toJson(writer, value_.commentCount)
        writer.endObject()
    }
}
