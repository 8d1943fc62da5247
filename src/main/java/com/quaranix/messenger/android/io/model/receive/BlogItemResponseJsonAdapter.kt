/*
 * Converts BlogItemResponse objects to and from JSON objects with Moshi, reading the twenty-two
 * keys in options and skipping any others. fromJson reads each known key into a local variable
 * through a delegate adapter for its type. It rejects explicit nulls for required fields and
 * records in an int mask which defaulted constructor parameters were present. After the object
 * closes, it calls the constructor directly when every defaulted field was read. Otherwise it
 * looks up and caches the default-argument constructor and passes the mask, so absent fields take
 * their declared defaults. toJson writes every property back under the same keys.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor
import com.quaranix.messenger.android.io.persistence.data.TeaserImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per property type, all taken from the given Moshi at construction,
 * plus a lazily cached reflective constructor; everything else lives in fromJson's locals.
 */
class BlogItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlogItemResponse>() {
  /**
   * Order matters: selectName returns a matched key's position in this list, and fromJson's when
   * branches use those positions, so inserting or reordering a name shifts every later branch. The
   * JSON key _permissions feeds the permissions property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "appId", "senderId", "created", "title",
      "teaserText", "modified", "publishDate", "showTeaserWithText", "senderName", "typeName",
      "published", "teaserImageUrl", "teaserImageWide", "teaserImageWideUrl", "author",
      "originalAuthor", "senderAvatarImageUrl", "publishAsAuthor", "_permissions",
      "likeCountResponse", "displayName")

  /**
   * This one adapter serves every non-null String property, not just id; the third argument only
   * names a field for Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "created")

  /**
   * javaObjectType asks for the boxed Long, so this adapter can yield null for publishDate, unlike
   * longAdapter, which asks for the primitive type.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "publishDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showTeaserWithText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "senderName")

  private val nullableTeaserImageAdapter: JsonAdapter<TeaserImage?> = moshi.adapter(TeaserImage::class.java,
      emptySet(), "teaserImageWide")

  private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> =
      moshi.adapter(SenderItemResponse::class.java, emptySet(), "author")

  private val nullableNewsOriginalAuthorAdapter: JsonAdapter<NewsOriginalAuthor?> =
      moshi.adapter(NewsOriginalAuthor::class.java, emptySet(), "originalAuthor")

  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
      moshi.adapter(PermissionsResponse::class.java, emptySet(), "permissions")

  private val nullableLikeCountResponseAdapter: JsonAdapter<LikeCountResponse?> =
      moshi.adapter(LikeCountResponse::class.java, emptySet(), "likeCountResponse")

  @Volatile
  private var constructorRef: Constructor<BlogItemResponse>? = null

  /**
   * Required fields throw unexpectedNull when the JSON holds null and missingProperty when the key
   * is absent. publishDate and author have no defaults and just stay null when absent. If a key
   * repeats, the last value wins, because each branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): BlogItemResponse {
    var showTeaserWithText: Boolean? = null
    var published: Boolean? = null
    reader.beginObject()
    // All bits start set. Each defaulted field that is present clears the bit at its constructor
    // parameter position, and a set bit tells the default-argument constructor to use that
    // parameter's default. Example: a body lacking only senderName ends at 0xffa08bff, with bit 9
    // still set.
    var mask = -1
    var id: String? = null
    var appId: String? = null
    var senderId: String? = null
    var created: Long? = null
    var title: String? = null
    var teaserText: String? = null
    var modified: Long? = null
    var publishDate: Long? = null
    var senderName: String? = null
    var typeName: String? = null
    var teaserImageUrl: String? = null
    var teaserImageWide: TeaserImage? = null
    var teaserImageWideUrl: String? = null
    var author: SenderItemResponse? = null
    var originalAuthor: NewsOriginalAuthor? = null
    var senderAvatarImageUrl: String? = null
    // Starts as false, not null, because the reflective path passes it to a primitive boolean
    // parameter even when the key is absent; the still-set bit 18 then makes the constructor apply
    // its own default.
    var publishAsAuthor: Boolean? = false
    var permissions: PermissionsResponse? = null
    var likeCountResponse: LikeCountResponse? = null
    var displayName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value are skipped to leave the reader on the next key instead of failing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field throws here at once, while a missing key is
        // only caught after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
            reader)
        2 -> senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId",
            "senderId", reader)
        3 -> created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        5 -> teaserText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaserText",
            "teaserText", reader)
        6 -> modified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modified",
            "modified", reader)
        // No mask bit: publishDate has no default, so an absent key and an explicit null both
        // leave it null.
        7 -> publishDate = nullableLongAdapter.fromJson(reader)
        8 -> showTeaserWithText = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("showTeaserWithText", "showTeaserWithText", reader)
        // An explicit null is accepted and still clears bit 9, so a present null replaces
        // senderName's default rather than falling back to it.
        9 -> {
          senderName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x200.inv()
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          typeName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x400.inv()
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> published = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("published",
            "published", reader)
        12 -> {
          teaserImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x1000.inv()
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          teaserImageWide = nullableTeaserImageAdapter.fromJson(reader)
          // $mask = $mask and 0x2000.inv()
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          teaserImageWideUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x4000.inv()
          mask = mask and 0xffffbfff.toInt()
        }
        // author clears no mask bit, so bit 15 stays set in the value compared after the loop, and
        // author is passed as read, or null when absent.
        15 -> {
          author = nullableSenderItemResponseAdapter.fromJson(reader)
        }
        16 -> {
          originalAuthor = nullableNewsOriginalAuthorAdapter.fromJson(reader)
          // $mask = $mask and 0x10000.inv()
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          senderAvatarImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x20000.inv()
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          // The key may be omitted, but if present it must not be null; a null throws instead of
          // falling back to the default.
          publishAsAuthor = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("publishAsAuthor", "publishAsAuthor", reader)
          // $mask = $mask and 0x40000.inv()
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          permissions = nullablePermissionsResponseAdapter.fromJson(reader)
          // $mask = $mask and 0x80000.inv()
          mask = mask and 0xfff7ffff.toInt()
        }
        20 -> {
          likeCountResponse = nullableLikeCountResponseAdapter.fromJson(reader)
          // $mask = $mask and 0x100000.inv()
          mask = mask and 0xffefffff.toInt()
        }
        // Clears bit 22, not 21, because displayName follows an Int parameter that no JSON key
        // fills. Bit 21 is never cleared, so that Int always takes its declared default.
        21 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x400000.inv()
          mask = mask and 0xffbfffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffa089ff is -1 with exactly bits 9, 10, 12, 13, 14, 16, 17, 18, 19, 20 and 22 cleared, the
    // eleven defaulted fields. Equality means every one appeared and the plain constructor
    // receives them all; a single absent one changes the mask and sends control to the reflective
    // branch. publishAsAuthor!! cannot fail here, since bit 18 clears only after a non-null read.
    if (mask == 0xffa089ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BlogItemResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
          senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
          created = created ?: throw Util.missingProperty("created", "created", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          teaserText = teaserText ?: throw Util.missingProperty("teaserText", "teaserText", reader),
          modified = modified ?: throw Util.missingProperty("modified", "modified", reader),
          publishDate = publishDate,
          showTeaserWithText = showTeaserWithText ?: throw
              Util.missingProperty("showTeaserWithText", "showTeaserWithText", reader),
          senderName = senderName,
          typeName = typeName,
          published = published ?: throw Util.missingProperty("published", "published", reader),
          teaserImageUrl = teaserImageUrl,
          teaserImageWide = teaserImageWide,
          teaserImageWideUrl = teaserImageWideUrl,
          author = author,
          originalAuthor = originalAuthor,
          senderAvatarImageUrl = senderAvatarImageUrl,
          publishAsAuthor = publishAsAuthor!!,
          permissions = permissions,
          likeCountResponse = likeCountResponse,
          displayName = displayName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor that applies default arguments
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The types must match the default-argument constructor exactly: each parameter in order,
        // primitive classes for non-null long and boolean, then one Int mask and Moshi's
        // DEFAULT_CONSTRUCTOR_MARKER. Any change to BlogItemResponse's parameters must be mirrored
        // here, or getDeclaredConstructor throws NoSuchMethodException.
        localConstructor = BlogItemResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            TeaserImage::class.java,
            String::class.java,
            SenderItemResponse::class.java,
            NewsOriginalAuthor::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            PermissionsResponse::class.java,
            LikeCountResponse::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Caching the result means only the first call that lacks a defaulted field pays for the
        // reflective lookup.
        this.constructorRef = localConstructor
      }
      // Arguments follow the type list above, and required fields are still checked for presence
      // first. The constructor replaces the 0 with its parameter's default because bit 21 stays
      // set. mask picks every other default, and null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          appId ?: throw Util.missingProperty("appId", "appId", reader),
          senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
          created ?: throw Util.missingProperty("created", "created", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          teaserText ?: throw Util.missingProperty("teaserText", "teaserText", reader),
          modified ?: throw Util.missingProperty("modified", "modified", reader),
          publishDate,
          showTeaserWithText ?: throw Util.missingProperty("showTeaserWithText",
              "showTeaserWithText", reader),
          senderName,
          typeName,
          published ?: throw Util.missingProperty("published", "published", reader),
          teaserImageUrl,
          teaserImageWide,
          teaserImageWideUrl,
          author,
          originalAuthor,
          senderAvatarImageUrl,
          publishAsAuthor,
          permissions,
          likeCountResponse,
          0,
          displayName,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BlogItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all twenty-two names in the same order as options. Nullable properties go through
    // nullable adapters, so whether a null appears as JSON null or is dropped depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("senderId")
    stringAdapter.toJson(writer, value_.senderId)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("teaserText")
    stringAdapter.toJson(writer, value_.teaserText)
    writer.name("modified")
    longAdapter.toJson(writer, value_.modified)
    writer.name("publishDate")
    nullableLongAdapter.toJson(writer, value_.publishDate)
    writer.name("showTeaserWithText")
    booleanAdapter.toJson(writer, value_.showTeaserWithText)
    writer.name("senderName")
    nullableStringAdapter.toJson(writer, value_.senderName)
    writer.name("typeName")
    nullableStringAdapter.toJson(writer, value_.typeName)
    writer.name("published")
    booleanAdapter.toJson(writer, value_.published)
    writer.name("teaserImageUrl")
    nullableStringAdapter.toJson(writer, value_.teaserImageUrl)
    writer.name("teaserImageWide")
    nullableTeaserImageAdapter.toJson(writer, value_.teaserImageWide)
    writer.name("teaserImageWideUrl")
    nullableStringAdapter.toJson(writer, value_.teaserImageWideUrl)
    writer.name("author")
    nullableSenderItemResponseAdapter.toJson(writer, value_.author)
    writer.name("originalAuthor")
    nullableNewsOriginalAuthorAdapter.toJson(writer, value_.originalAuthor)
    writer.name("senderAvatarImageUrl")
    nullableStringAdapter.toJson(writer, value_.senderAvatarImageUrl)
    writer.name("publishAsAuthor")
    booleanAdapter.toJson(writer, value_.publishAsAuthor)
    // The permissions property is written under _permissions, the key fromJson matches at position
    // 19.
    writer.name("_permissions")
    nullablePermissionsResponseAdapter.toJson(writer, value_.permissions)
    writer.name("likeCountResponse")
    nullableLikeCountResponseAdapter.toJson(writer, value_.likeCountResponse)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.endObject()
  }

  /**
   * Fixed label naming the target type, shown wherever the adapter is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(BlogItemResponse)"
}
