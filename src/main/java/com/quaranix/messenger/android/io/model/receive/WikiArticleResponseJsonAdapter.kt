/*
 * Converts WikiArticleResponse objects to and from JSON with Moshi, handing each property to a
 * per-type adapter built once from the supplied Moshi instance. Reading walks the object's keys
 * through a fixed name table and stores each value in a local variable. For every defaulted
 * constructor parameter it reads, it also clears one bit of a mask. When all such bits are cleared
 * it calls the primary constructor directly; otherwise it looks up the Kotlin defaults constructor
 * once, caches it, and passes the mask so that absent properties take their declared defaults.
 * Writing emits every key in a fixed order, with the permissions property under "_permissions".
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Besides the child adapters, its only mutable state is the cached constructor in constructorRef.
 */
class WikiArticleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WikiArticleResponse>() {
  /**
   * Order matters: selectName returns the index of the matching entry and the branches in fromJson
   * are keyed by these indices, so inserting or reordering a name shifts every branch;
   * "_permissions" here feeds the permissions property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "appId", "senderId",
      "author", "title", "displayName", "typeName", "created", "modified", "itemType",
      "parentPublic", "sortOrder", "wikiArticles", "parentId", "revisionNumber",
      "defaultLanguage", "translations", "shareCount", "subscriptionInfo",
      "_permissions", "likeCountResponse", "teaserImageWideUrl", "showTeaserWithText")

  /**
   * Shared by id and appId; it is non-null, so fromJson throws when either key holds JSON null
   * instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Reused for every nullable String property from senderId to teaserImageWideUrl, where JSON null
   * is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "senderId")

  private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> =
      moshi.adapter(SenderItemResponse::class.java, emptySet(), "author")

  /**
   * Boxed Long type so that created and modified can hold null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "created")

  /**
   * Primitive Boolean for parentPublic; JSON null there makes fromJson throw.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "parentPublic")

  /**
   * Shared by sortOrder and wikiArticles, both of which may be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sortOrder")

  /**
   * Shared by revisionNumber and shareCount; a JSON null for either one throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "revisionNumber")

  /**
   * Values are typed as Any, so nested translation content comes back as whatever the supplied
   * Moshi produces for untyped JSON.
   */
  private val nullableMapOfStringObjectAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "translations")

  private val nullableSubscriptionInfoResponseAdapter:
      JsonAdapter<SubscriptionInfoResponse?> =
      moshi.adapter(SubscriptionInfoResponse::class.java, emptySet(), "subscriptionInfo")

  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
      moshi.adapter(PermissionsResponse::class.java, emptySet(), "permissions")

  private val nullableLikeCountResponseAdapter: JsonAdapter<LikeCountResponse?> =
      moshi.adapter(LikeCountResponse::class.java, emptySet(), "likeCountResponse")

  /**
   * Boxed Boolean so that showTeaserWithText can stay null, unlike parentPublic.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showTeaserWithText")

  @Volatile
  private var constructorRef: Constructor<WikiArticleResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(WikiArticleResponse)"

  /**
   * Reads one JSON object whose keys may come in any order; a repeated key overwrites the earlier
   * value. Throws when appId is absent, or when id, appId, parentPublic, revisionNumber or
   * shareCount is JSON null.
   */
  override fun fromJson(reader: JsonReader): WikiArticleResponse {
    var id: String? = null
    var appId: String? = null
    var senderId: String? = null
    var author: SenderItemResponse? = null
    var title: String? = null
    var displayName: String? = null
    var typeName: String? = null
    var created: Long? = null
    var modified: Long? = null
    var itemType: String? = null
    // Only a filler for the primitive slot: if the key is absent, bit 0x400 stays set and the
    // defaults constructor replaces this false with the declared default.
    var parentPublic: Boolean = false
    var sortOrder: Int? = null
    var wikiArticles: Int? = null
    var parentId: String? = null
    // Like parentPublic, revisionNumber and shareCount start at 0 only as fillers; their bits
    // 0x4000 and 0x20000 decide whether this 0 or the declared default is used.
    var revisionNumber: Int =
        0
    var defaultLanguage: String? = null
    var translations: Map<String, Any>? = null
    var shareCount: Int =
        0
    var subscriptionInfo: SubscriptionInfoResponse? = null
    var permissions: PermissionsResponse? = null
    var likeCountResponse: LikeCountResponse? = null
    var teaserImageWideUrl: String? = null
    var showTeaserWithText: Boolean? = null
    // A cleared bit marks a defaulted constructor parameter that was read from JSON.
    var mask0 = -1

    // Throws unless the next token opens an object, so a JSON null or array in place of the
    // article fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Bit n of mask0 stands for constructor parameter n; id is parameter 0, hence 0x1.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // appId is the only parameter without a default, so it clears no bit; its absence is
          // caught after the loop by missingProperty.
          appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
              reader)
        }
        2 -> {
          senderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          author = nullableSenderItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          typeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          created = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          modified = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          itemType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          parentPublic = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("parentPublic", "parentPublic", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          sortOrder = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          wikiArticles = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          parentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          revisionNumber = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("revisionNumber", "revisionNumber", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          defaultLanguage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          translations = nullableMapOfStringObjectAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          shareCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("shareCount", "shareCount", reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          subscriptionInfo = nullableSubscriptionInfoResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          permissions = nullablePermissionsResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          likeCountResponse = nullableLikeCountResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          teaserImageWideUrl = nullableStringAdapter.fromJson(reader)
          // Jumps from 0x100000 to 0x400000 because bit 21 (0x200000) belongs to the constructor
          // parameter between likeCountResponse and teaserImageWideUrl, which no JSON key fills.
          mask0 = mask0 and 0x400000.inv()
        }
        22 -> {
          showTeaserWithText = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names outside the options table are dropped together with their whole value, nested
          // objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property that has a default value was present in the JSON.
    if (mask0 == 0xff200002.toInt()) {
      // Bit 0 is cleared here, so id was read through the non-null adapter and the cast cannot
      // fail; this named call leaves out the parameter of bit 21, so its declared default applies.
      return WikiArticleResponse(
          id = id as String,
          appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
          senderId = senderId,
          author = author,
          title = title,
          displayName = displayName,
          typeName = typeName,
          created = created,
          modified = modified,
          itemType = itemType,
          parentPublic = parentPublic,
          sortOrder = sortOrder,
          wikiArticles = wikiArticles,
          parentId = parentId,
          revisionNumber = revisionNumber,
          defaultLanguage = defaultLanguage,
          translations = translations,
          shareCount = shareCount,
          subscriptionInfo = subscriptionInfo,
          permissions = permissions,
          likeCountResponse = likeCountResponse,
          teaserImageWideUrl = teaserImageWideUrl,
          showTeaserWithText = showTeaserWithText,
      )
    } else {
      // Some defaults are needed, so go through the synthetic defaults constructor.
      val localConstructor: Constructor<WikiArticleResponse> = this.constructorRef
          ?: WikiArticleResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, SenderItemResponse::class.java,
              String::class.java, String::class.java, String::class.java,
              Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Map::class.java, Int::class.javaPrimitiveType,
              SubscriptionInfoResponse::class.java, PermissionsResponse::class.java,
              LikeCountResponse::class.java, Int::class.javaPrimitiveType, String::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must line up one to one with the getDeclaredConstructor list: 23 property
      // values, then the mask, then the null marker. For each parameter whose mask bit is set, the
      // default expression replaces the passed value, including a null id or the 0 fillers.
      return localConstructor.newInstance(
          id,
          appId ?: throw Util.missingProperty("appId", "appId", reader),
          senderId,
          author,
          title,
          displayName,
          typeName,
          created,
          modified,
          itemType,
          parentPublic,
          sortOrder,
          wikiArticles,
          parentId,
          revisionNumber,
          defaultLanguage,
          translations,
          shareCount,
          subscriptionInfo,
          permissions,
          likeCountResponse,
          // Parameter not read from JSON; always left to its default.
          0,
          teaserImageWideUrl,
          showTeaserWithText,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Calls the matching child adapter for each of the 23 keys in options order, nullable ones
   * included; the parameter behind mask bit 21 has no key and is not written.
   */
  override fun toJson(writer: JsonWriter, value_: WikiArticleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("senderId")
    nullableStringAdapter.toJson(writer, value_.senderId)
    writer.name("author")
    nullableSenderItemResponseAdapter.toJson(writer, value_.author)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("typeName")
    nullableStringAdapter.toJson(writer, value_.typeName)
    writer.name("created")
    nullableLongAdapter.toJson(writer, value_.created)
    writer.name("modified")
    nullableLongAdapter.toJson(writer, value_.modified)
    writer.name("itemType")
    nullableStringAdapter.toJson(writer, value_.itemType)
    writer.name("parentPublic")
    booleanAdapter.toJson(writer, value_.parentPublic)
    writer.name("sortOrder")
    nullableIntAdapter.toJson(writer, value_.sortOrder)
    writer.name("wikiArticles")
    nullableIntAdapter.toJson(writer, value_.wikiArticles)
    writer.name("parentId")
    nullableStringAdapter.toJson(writer, value_.parentId)
    writer.name("revisionNumber")
    intAdapter.toJson(writer, value_.revisionNumber)
    writer.name("defaultLanguage")
    nullableStringAdapter.toJson(writer, value_.defaultLanguage)
    writer.name("translations")
    nullableMapOfStringObjectAdapter.toJson(writer, value_.translations)
    writer.name("shareCount")
    intAdapter.toJson(writer, value_.shareCount)
    writer.name("subscriptionInfo")
    nullableSubscriptionInfoResponseAdapter.toJson(writer, value_.subscriptionInfo)
    // Uses the same "_permissions" name that fromJson reads, so a written article reads back into
    // the same property.
    writer.name("_permissions")
    nullablePermissionsResponseAdapter.toJson(writer, value_.permissions)
    writer.name("likeCountResponse")
    nullableLikeCountResponseAdapter.toJson(writer, value_.likeCountResponse)
    writer.name("teaserImageWideUrl")
    nullableStringAdapter.toJson(writer, value_.teaserImageWideUrl)
    writer.name("showTeaserWithText")
    nullableBooleanAdapter.toJson(writer, value_.showTeaserWithText)
    writer.endObject()
  }
}
