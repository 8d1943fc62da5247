/*
 * Converts between JSON objects and CommunityItemResponse using Moshi. The constructor resolves
 * one delegate adapter per property type. fromJson reads the known keys into locals and clears one
 * bit of a mask for each key it sees, while toJson writes all 24 keys back in a fixed order. When
 * every key was present, fromJson calls the plain constructor. Otherwise it passes the mask to
 * Kotlin's synthetic defaults constructor, so absent properties take their declared defaults. That
 * constructor is found by reflection once, cached in a volatile field and reused by later calls.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityItemResponse>() {
  /**
   * Key order here fixes the index selectName returns. Each index must match both its when branch
   * in fromJson and its bit position in _mask0, so inserting a key in the middle shifts every
   * later index and bit. The JSON key _permissions feeds the permissions property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "slug", "typeName", "created", "displayNameInitials",
      "displayName", "color", "modified", "publishDate", "name", "description", "usedLanguage",
      "defaultLanguage", "published", "categories", "imageUrls", "visibility", "appNavigation",
      "topApps", "userSubscriptionsCount", "public", "memberCount", "membershipStatus", "_permissions")

  /**
   * Serves every non-null String property; fromJson rejects a null result from it by throwing
   * Util.unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String>

  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Shared by created, modified, publishDate and userSubscriptionsCount; its results are stored
   * without a null check.
   */
  private val nullableLongAdapter: JsonAdapter<Long?>

  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  private val listOfCategoryAdapter: JsonAdapter<List<Category>>

  private val imageUrlsAdapter: JsonAdapter<ImageUrls>

  private val nullableListOfAppNavigationAdapter: JsonAdapter<List<AppNavigation>?>

  private val nullableListOfAppResponseAdapter: JsonAdapter<List<AppResponse>?>

  /**
   * Non-null counterpart of the Boolean adapter, used only for the public property; fromJson
   * throws on a null result.
   */
  private val booleanAdapter: JsonAdapter<Boolean>

  private val intAdapter: JsonAdapter<Int>

  private val membershipStatusAdapter: JsonAdapter<MembershipStatus>

  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?>

  @Volatile
  private var constructorRef: Constructor<CommunityItemResponse>? = null

  init {
    // No qualifier annotations apply, so every lookup below is by plain type alone.
    val emptySet = emptySet<Annotation>()
    stringAdapter = moshi.adapter(String::class.java, emptySet, "id")
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "slug")
    nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet, "created")
    nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "published")
    // List properties need a parameterized Type built with Types, since List::class.java alone
    // carries no element type.
    val type = Types.newParameterizedType(List::class.java, Category::class.java)
    listOfCategoryAdapter = moshi.adapter(type, emptySet, "categories")
    imageUrlsAdapter = moshi.adapter(ImageUrls::class.java, emptySet, "imageUrls")
    val type1 = Types.newParameterizedType(List::class.java, AppNavigation::class.java)
    nullableListOfAppNavigationAdapter = moshi.adapter(type1, emptySet, "appNavigation")
    val type2 = Types.newParameterizedType(List::class.java, AppResponse::class.java)
    nullableListOfAppResponseAdapter = moshi.adapter(type2, emptySet, "topApps")
    booleanAdapter = moshi.adapter(Boolean::class.java, emptySet, "public")
    intAdapter = moshi.adapter(Int::class.java, emptySet, "memberCount")
    membershipStatusAdapter = moshi.adapter(MembershipStatus::class.java, emptySet, "membershipStatus")
    // The name argument is permissions, the property name, while the JSON key read and written for
    // it is _permissions.
    nullablePermissionsResponseAdapter = moshi.adapter(PermissionsResponse::class.java, emptySet,
        "permissions")
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommunityItemResponse)"

  /**
   * Reads one JSON object into a CommunityItemResponse. Unknown keys are skipped, a repeated key
   * overwrites the earlier value, and an explicit null for a non-null property throws through
   * Util.unexpectedNull. Example: an object holding only id and typeName leaves _mask0 at
   * 0xfffffffa, because bits 0 and 2 are cleared. The defaults constructor is then used, with
   * every other property at its default.
   */
  override fun fromJson(reader: JsonReader): CommunityItemResponse {
    // Bit i stays set while the key at options index i is unseen; bits 24 and up are never
    // cleared.
    var _mask0 = -1
    reader.beginObject()
    var id: String? = null
    var slug: String? = null
    var typeName: String? = null
    var created: Long? = null
    var displayNameInitials: String? = null
    var displayName: String? = null
    var color: String? = null
    var modified: Long? = null
    var publishDate: Long? = null
    var name: String? = null
    var description: String? = null
    var usedLanguage: String? = null
    var defaultLanguage: String? = null
    var published: Boolean? = null
    var categories: List<Category>? = null
    var imageUrls: ImageUrls? = null
    var visibility: String? = null
    var appNavigation: List<AppNavigation>? = null
    var topApps: List<AppResponse>? = null
    var userSubscriptionsCount: Long? = null
    // public_ and memberCount start at false and 0 rather than null because the defaults
    // constructor takes a primitive boolean and int, and reflection cannot unbox null into them.
    // When those keys are absent, their mask bits stay set and the constructor ignores these
    // placeholders.
    var public_: Boolean? = false
    var memberCount: Int? = 0
    var membershipStatus: MembershipStatus? = null
    var permissions: PermissionsResponse? = null
    while (reader.hasNext()) {
      // selectName returns the index of the next key in options, or -1 for any key not listed
      // there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName has not consumed the name, so the name must be skipped before its
          // value.
          reader.skipValue()
        }
        0 -> {
          // Clearing bit 0 marks id as supplied; each branch below clears the bit matching its own
          // index, e.g. index 2 uses 0xfffffffb.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          slug = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          typeName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("typeName", "typeName", reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          created = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          displayNameInitials = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("displayNameInitials", "displayNameInitials", reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> {
          displayName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("displayName", "displayName", reader)
          _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          color = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("color", "color", reader)
          _mask0 = _mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          modified = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          publishDate = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          description = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          usedLanguage = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          defaultLanguage = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffefff.toInt()
        }
        13 -> {
          published = nullableBooleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          categories = listOfCategoryAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("categories", "categories", reader)
          _mask0 = _mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          imageUrls = imageUrlsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("imageUrls", "imageUrls", reader)
          _mask0 = _mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          visibility = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("visibility", "visibility", reader)
          _mask0 = _mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          appNavigation = nullableListOfAppNavigationAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          topApps = nullableListOfAppResponseAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          userSubscriptionsCount = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          public_ = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("public_", "public", reader)
          _mask0 = _mask0 and 0xffefffff.toInt()
        }
        21 -> {
          memberCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("memberCount", "memberCount", reader)
          _mask0 = _mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          membershipStatus = membershipStatusAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("membershipStatus", "membershipStatus", reader)
          _mask0 = _mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          permissions = nullablePermissionsResponseAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xff7fffff.toInt()
        }
      }
    }
    // The loop consumes every member, known or unknown, so the object can be closed here.
    reader.endObject()
    // 0xff000000 means bits 0 to 23 are all clear, i.e. each of the 24 keys appeared at least
    // once. The non-null locals were null-checked when read, so the casts below hold.
    // communityLocalType is not passed and keeps its default.
    if (_mask0 == 0xff000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return CommunityItemResponse(
          id = id as String,
          slug = slug,
          typeName = typeName as String,
          created = created,
          displayNameInitials = displayNameInitials as String,
          displayName = displayName as String,
          color = color as String,
          modified = modified,
          publishDate = publishDate,
          name = name,
          description = description,
          usedLanguage = usedLanguage,
          defaultLanguage = defaultLanguage,
          published = published,
          categories = categories as List<Category>,
          imageUrls = imageUrls as ImageUrls,
          visibility = visibility as String,
          appNavigation = appNavigation,
          topApps = topApps,
          userSubscriptionsCount = userSubscriptionsCount,
          `public` = public_ as Boolean,
          memberCount = memberCount as Int,
          membershipStatus = membershipStatus as MembershipStatus,
          permissions = permissions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CommunityItemResponse> = this.constructorRef ?:
          CommunityItemResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Long::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, List::class.java,
          ImageUrls::class.java, String::class.java, List::class.java, List::class.java,
          Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, MembershipStatus::class.java, PermissionsResponse::class.java,
          CommunityLocalType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the looked-up constructor so later calls skip getDeclaredConstructor.
              this.constructorRef = it
          }
      // The looked-up signature is the primary constructor's parameters plus communityLocalType,
      // an Int mask and a DefaultConstructorMarker. Each Long, Boolean and Int is boxed or
      // primitive exactly as declared, and a mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException. communityLocalType is passed as null with mask bit 24 still set, so
      // it takes its default. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          id,
          slug,
          typeName,
          created,
          displayNameInitials,
          displayName,
          color,
          modified,
          publishDate,
          name,
          description,
          usedLanguage,
          defaultLanguage,
          published,
          categories,
          imageUrls,
          visibility,
          appNavigation,
          topApps,
          userSubscriptionsCount,
          public_,
          memberCount,
          membershipStatus,
          permissions,
          /* communityLocalType = */null,
          _mask0,
          null
      )
    }
  }

  /**
   * Writes the 24 keys in the same order as options. communityLocalType is neither written here
   * nor read in fromJson, so it never passes through JSON.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityItemResponse?) {
    // A null top-level value is refused outright; callers that may hold null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("typeName")
    stringAdapter.toJson(writer, value_.typeName)
    writer.name("created")
    nullableLongAdapter.toJson(writer, value_.created)
    writer.name("displayNameInitials")
    stringAdapter.toJson(writer, value_.displayNameInitials)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("modified")
    nullableLongAdapter.toJson(writer, value_.modified)
    writer.name("publishDate")
    nullableLongAdapter.toJson(writer, value_.publishDate)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("usedLanguage")
    nullableStringAdapter.toJson(writer, value_.usedLanguage)
    writer.name("defaultLanguage")
    nullableStringAdapter.toJson(writer, value_.defaultLanguage)
    writer.name("published")
    nullableBooleanAdapter.toJson(writer, value_.published)
    writer.name("categories")
    listOfCategoryAdapter.toJson(writer, value_.categories)
    writer.name("imageUrls")
    imageUrlsAdapter.toJson(writer, value_.imageUrls)
    writer.name("visibility")
    stringAdapter.toJson(writer, value_.visibility)
    writer.name("appNavigation")
    nullableListOfAppNavigationAdapter.toJson(writer, value_.appNavigation)
    writer.name("topApps")
    nullableListOfAppResponseAdapter.toJson(writer, value_.topApps)
    writer.name("userSubscriptionsCount")
    nullableLongAdapter.toJson(writer, value_.userSubscriptionsCount)
    writer.name("public")
    // The Kotlin property is the backticked `public`, fromJson's local is public_, and the JSON
    // key is public.
    booleanAdapter.toJson(writer, value_.`public`)
    writer.name("memberCount")
    intAdapter.toJson(writer, value_.memberCount)
    writer.name("membershipStatus")
    membershipStatusAdapter.toJson(writer, value_.membershipStatus)
    // The leading underscore exists only in JSON; this pairs with options index 23 and the
    // permissions property.
    writer.name("_permissions")
    nullablePermissionsResponseAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }
}
