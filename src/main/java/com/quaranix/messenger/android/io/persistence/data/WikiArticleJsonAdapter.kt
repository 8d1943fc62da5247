/*
 * Converts WikiArticle objects to and from JSON with Moshi, using the 25 property names listed in
 * options. One delegate adapter per property type is resolved from the given Moshi at
 * construction, and every property value in both directions passes through those delegates.
 * fromJson collects values into locals while scanning names and records in a bit mask which
 * optional names appeared. It then calls the WikiArticle constructor directly, or, if anything was
 * absent, a reflected defaults constructor that is looked up once and cached. toJson writes the
 * same names in the same order as options.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleTranslationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only while building the delegate adapters below and does not keep it, so
 * nested types such as SenderItemResponse use whatever adapters that instance resolved at that
 * moment.
 */
class WikiArticleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WikiArticle>() {
    @Volatile
    private var constructorRef: Constructor<WikiArticle>? = null

    /**
     * Each name's position here is the index selectName returns, and fromJson's when branches and
     * mask bits use that same index; for example "title" is index 4 and clears bit 4, so inserting
     * or reordering a name means shifting every matching branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "appId",
        "senderId",
        "author",
        "title",
        "created",
        "modified",
        "displayName",
        "typeName",
        "itemType",
        "parentPublic",
        "sortOrder",
        "wikiArticles",
        "parentId",
        "shareCount",
        "revisionNumber",
        "translations",
        "defaultLanguage",
        "subscriptionToken",
        "commentCount",
        "likeCount",
        "permissions",
        "subscribedForNotifications",
        "teaserImageWideUrl",
        "showTeaserWithText",
    )

    /**
     * Shared by id and appId; fromJson turns a null result from it into an unexpectedNull error
     * rather than storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by every nullable String property from senderId to teaserImageWideUrl, so a JSON null
     * there is simply stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "senderId"
    )

    /**
     * The author object is read by whatever adapter Moshi resolves for SenderItemResponse, and a
     * JSON null leaves author null.
     */
    private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> =
        moshi.adapter(SenderItemResponse::class.java, emptySet(), "author")

    /**
     * Requests the boxed Long class because created and modified are nullable, matching the Long
     * object types in the defaults constructor signature.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "created"
    )

    /**
     * Shared by parentPublic and subscribedForNotifications, which are non-null, so fromJson
     * rejects an explicit JSON null for either instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "parentPublic"
    )

    /**
     * Boxed Int adapter for sortOrder and wikiArticles, the two Int properties that may hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "sortOrder"
        )

    /**
     * Shared by shareCount, revisionNumber and commentCount; each is non-null, so a JSON null for
     * any of them raises unexpectedNull in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "shareCount"
        )

    /**
     * Builds the parameterized type List<WikiArticleTranslationResponse> so Moshi resolves an
     * element adapter for translation entries instead of treating the list as untyped.
     */
    private val nullableListOfWikiArticleTranslationResponseAdapter: JsonAdapter<List<WikiArticleTranslationResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WikiArticleTranslationResponse::class.java
            ),
            emptySet(),
            "translations"
        )

    /**
     * likeCount and permissions are nested objects handed to the adapters Moshi resolves for their
     * response classes; a JSON null yields null.
     */
    private val nullableLikeCountResponseAdapter: JsonAdapter<LikeCountResponse?> =
        moshi.adapter(
            LikeCountResponse::class.java,
            emptySet(),
            "likeCount"
        )

    private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
        moshi.adapter(
            PermissionsResponse::class.java,
            emptySet(),
            "permissions"
        )

    /**
     * showTeaserWithText is the only nullable Boolean, so it uses the boxed class here and the
     * boxed Boolean type in the defaults constructor signature.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "showTeaserWithText"
    )

    /**
     * Reads one JSON object into a WikiArticle. id and appId raise unexpectedNull on an explicit
     * null and missingProperty when absent; other non-null properties raise unexpectedNull only on
     * null; unknown names are skipped. If a name repeats, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): WikiArticle {
        // id and appId stay null until seen, which is how their absence is detected after the
        // loop.
        var id: String? = null
        var appId: String? = null
        var senderId: String? = null
        var author: SenderItemResponse? = null
        var title: String? = null
        var created: Long? = null
        var modified: Long? = null
        var displayName: String? = null
        var typeName: String? = null
        var itemType: String? = null
        // These starting values of false and 0 reach WikiArticle only when the name was read;
        // otherwise the property's mask bit stays set and the defaults constructor substitutes its
        // own default for them.
        var parentPublic: Boolean = false
        var sortOrder: Int? = null
        var wikiArticles: Int? = null
        var parentId: String? = null
        var shareCount: Int = 0
        var revisionNumber: Int = 0
        var translations: List<WikiArticleTranslationResponse>? = null
        var defaultLanguage: String? = null
        var subscriptionToken: String? = null
        var commentCount: Int = 0
        var likeCount: LikeCountResponse? = null
        var permissions: PermissionsResponse? = null
        var subscribedForNotifications: Boolean = false
        var teaserImageWideUrl: String? = null
        var showTeaserWithText: Boolean? = null
        // Each optional property read clears its bit; set bits mark properties left to the constructor's defaults.
        var mask0 = -1
        // Fails before any property is read if the current value is not a JSON object.
        reader.beginObject()
        // Runs once per name, in whatever order the JSON lists them.
        while (reader.hasNext()) {
            // Matches the next name against options and yields its index, or -1 when the name is
            // not listed.
            when (reader.selectName(
                options
            )) {
                // id gets no mask bit; bits 0 and 1 are never cleared, so they stay set in every
                // outcome and their presence is checked separately.
                0 -> {
                    id = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    appId = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "appId",
                        "appId",
                        reader
                    )
                }
                2 -> {
                    senderId = nullableStringAdapter.fromJson(
                        reader
                    )
                    // Clearing the bit marks senderId as supplied even when its value is JSON
                    // null, so an explicit null overrides the constructor default while an absent
                    // name keeps it.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    author = nullableSenderItemResponseAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    created = nullableLongAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    modified = nullableLongAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    displayName = nullableStringAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    typeName = nullableStringAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    itemType = nullableStringAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 9).inv()
                }
                // parentPublic is non-null yet optional: JSON null fails, but an absent name
                // leaves bit 10 set so WikiArticle's own default applies.
                10 -> {
                    parentPublic = booleanAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "parentPublic",
                        "parentPublic",
                        reader
                    )
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    sortOrder = nullableIntAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    wikiArticles = nullableIntAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    parentId = nullableStringAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    shareCount = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "shareCount",
                        "shareCount",
                        reader
                    )
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    revisionNumber = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "revisionNumber",
                        "revisionNumber",
                        reader
                    )
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    translations = nullableListOfWikiArticleTranslationResponseAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    defaultLanguage = nullableStringAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    subscriptionToken = nullableStringAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    commentCount = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "commentCount",
                        "commentCount",
                        reader
                    )
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    likeCount = nullableLikeCountResponseAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    permissions = nullablePermissionsResponseAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    subscribedForNotifications = booleanAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "subscribedForNotifications",
                        "subscribedForNotifications",
                        reader
                    )
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    teaserImageWideUrl = nullableStringAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 23).inv()
                }
                // Bit 24 is the highest bit cleared; bits 25 to 31 are never touched.
                24 -> {
                    showTeaserWithText = nullableBooleanAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and (1 shl 24).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its whole value, nested objects and arrays
                    // included, leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace once hasNext reports no more names.
        reader.endObject()
        // The constant has bits 0, 1 and 25 to 31 set and bits 2 to 24 clear, which is exactly
        // what -1 becomes after all 23 optional bits are cleared. Example: if only title is
        // absent, bit 4 stays set, mask0 is 0xfe000013 and the else branch runs.
        if (mask0 == 0xfe000003.toInt()) {
            // All optional properties were present.
            return WikiArticle(
                id = (id ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                )),
                appId = (appId ?: throw Util.missingProperty(
                    "appId",
                    "appId",
                    reader
                )),
                senderId = senderId,
                author = author,
                title = title,
                created = created,
                modified = modified,
                displayName = displayName,
                typeName = typeName,
                itemType = itemType,
                parentPublic = parentPublic,
                sortOrder = sortOrder,
                wikiArticles = wikiArticles,
                parentId = parentId,
                shareCount = shareCount,
                revisionNumber = revisionNumber,
                translations = translations,
                defaultLanguage = defaultLanguage,
                subscriptionToken = subscriptionToken,
                commentCount = commentCount,
                likeCount = likeCount,
                permissions = permissions,
                subscribedForNotifications = subscribedForNotifications,
                teaserImageWideUrl = teaserImageWideUrl,
                showTeaserWithText = showTeaserWithText
            )
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<WikiArticle> =
                this.constructorRef ?: WikiArticle::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    SenderItemResponse::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    LikeCountResponse::class.java,
                    PermissionsResponse::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor parameter list: the 25 property values,
            // then mask0 telling the constructor which properties to default, then null for the
            // marker parameter. Values whose bit is still set are replaced by defaults, so
            // placeholders such as 0 or false never reach the object. The parameter list must
            // match WikiArticle's constructor, otherwise the reflective lookup fails on first use.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                ),
                appId ?: throw Util.missingProperty(
                    "appId",
                    "appId",
                    reader
                ),
                senderId,
                author,
                title,
                created,
                modified,
                displayName,
                typeName,
                itemType,
                parentPublic,
                sortOrder,
                wikiArticles,
                parentId,
                shareCount,
                revisionNumber,
                translations,
                defaultLanguage,
                subscriptionToken,
                commentCount,
                likeCount,
                permissions,
                subscribedForNotifications,
                teaserImageWideUrl,
                showTeaserWithText,
                mask0,
                null
            )
        }
    }

    /**
     * Writes po as one JSON object with all 25 names in options order; a null po throws
     * NullPointerException, so callers that need null output must use the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, po: WikiArticle?) {
        (po
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).also {
            // Every name is written; for null values the nullable adapters emit JSON null, and
            // whether that name and value pair is kept depends on the writer's serializeNulls
            // setting.
            writer.beginObject()
            writer.name("id")
            // id and appId use the non-null adapter because fromJson never builds a WikiArticle
            // with either of them null.
            stringAdapter.toJson(writer, it.id)

            writer.name("appId")
            stringAdapter.toJson(writer, it.appId)

            writer.name("senderId")
            nullableStringAdapter.toJson(writer, it.senderId)

            writer.name("author")
            nullableSenderItemResponseAdapter.toJson(writer, it.author)

            writer.name("title")
            nullableStringAdapter.toJson(writer, it.title)

            writer.name("created")
            nullableLongAdapter.toJson(writer, it.created)

            writer.name("modified")
            nullableLongAdapter.toJson(writer, it.modified)

            writer.name("displayName")
            nullableStringAdapter.toJson(writer, it.displayName)

            writer.name("typeName")
            nullableStringAdapter.toJson(writer, it.typeName)

            writer.name("itemType")
            nullableStringAdapter.toJson(writer, it.itemType)

            writer.name("parentPublic")
            // Non-null primitives go through the same adapters fromJson uses, so the written JSON
            // can be read back by fromJson.
            booleanAdapter.toJson(writer, it.parentPublic)

            writer.name("sortOrder")
            nullableIntAdapter.toJson(writer, it.sortOrder)

            writer.name("wikiArticles")
            nullableIntAdapter.toJson(writer, it.wikiArticles)

            writer.name("parentId")
            nullableStringAdapter.toJson(writer, it.parentId)

            writer.name("shareCount")
            intAdapter.toJson(writer, it.shareCount)

            writer.name("revisionNumber")
            intAdapter.toJson(writer, it.revisionNumber)

            writer.name("translations")
            nullableListOfWikiArticleTranslationResponseAdapter.toJson(writer, it.translations)

            writer.name("defaultLanguage")
            nullableStringAdapter.toJson(writer, it.defaultLanguage)

            writer.name("subscriptionToken")
            nullableStringAdapter.toJson(writer, it.subscriptionToken)

            writer.name("commentCount")
            intAdapter.toJson(writer, it.commentCount)

            writer.name("likeCount")
            nullableLikeCountResponseAdapter.toJson(writer, it.likeCount)

            writer.name("permissions")
            nullablePermissionsResponseAdapter.toJson(writer, it.permissions)

            writer.name("subscribedForNotifications")
            booleanAdapter.toJson(writer, it.subscribedForNotifications)

            writer.name("teaserImageWideUrl")
            nullableStringAdapter.toJson(writer, it.teaserImageWideUrl)

            writer.name("showTeaserWithText")
            nullableBooleanAdapter.toJson(writer, it.showTeaserWithText)

            // Closes the object only; the writer is neither flushed nor closed here.
            writer.endObject()
        }
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(WikiArticle); 44 is only the builder's starting
     * capacity.
     */
    override fun toString() = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("WikiArticle")
        append(')')
    }
}
