/*
 * Converts Page objects to and from JSON with Moshi. Reading puts each known key into a local
 * through a delegate adapter for its type, and writing emits every property under the same key
 * names. While reading, a 32-bit mask records which keys were seen. When all of them were present,
 * Page is built with its normal constructor; otherwise the Kotlin synthetic defaults constructor
 * is called reflectively, so absent keys take Page's default values. That constructor is looked up
 * when first needed and cached in a volatile field shared by all calls.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.Category
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from the given Moshi once, when the adapter is built, and reused
 * for every read and write.
 */
class PageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Page>() {

  /**
   * The position of each name here is what selectName returns, so it must stay aligned with the
   * when branches in fromJson. For keys 1 to 26 that position is also the mask bit cleared and the
   * constructor parameter position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "slug", "typeName",
      "created", "displayNameInitials", "displayName", "color", "modified",
      "publishDate", "name", "description", "usedLanguage", "defaultLanguage", "published",
      "categories", "imageUrls", "visibility", "autoSubscribeType",
      "userSubscriptionsCount", "pageIsPublic", "appNavigation",
      "topApps", "subscribed", "autoSubscribe", "adminIds", "permissions", "localType"
  )

  /**
   * stringAdapter and nullableStringAdapter are both looked up for the String type and differ only
   * in their declared Kotlin type, so callers of the non-null one still check its result for null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "slug"
  )

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
      Long::class.javaObjectType, emptySet(), "created"
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "published"
  )

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java, Category::class.java
      ), emptySet(),
      "categories"
  )

  private val nullableImageUrlsAdapter: JsonAdapter<ImageUrls?> = moshi.adapter(
      ImageUrls::class.java, emptySet(), "imageUrls"
  )

  /**
   * Looked up by the primitive boolean class, unlike the boxed class used by
   * nullableBooleanAdapter, for the three Boolean properties that reject null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType!!, emptySet(), "pageIsPublic"
  )

  private val nullableListOfAppNavigationAdapter: JsonAdapter<List<AppNavigation>?> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java, AppNavigation::class.java
      ), emptySet(),
      "appNavigation"
  )

  private val nullableListOfAppResponseAdapter: JsonAdapter<List<AppResponse>?> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java, AppResponse::class.java
      ), emptySet(), "topApps"
  )

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java, String::class.java
      ), emptySet(),
      "adminIds"
  )

  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> = moshi.adapter(
      PermissionsResponse::class.java, emptySet(), "permissions"
  )

  private val pageLocalTypeAdapter: JsonAdapter<Page.Companion.PageLocalType> = moshi.adapter(
      Page.Companion.PageLocalType::class.java, emptySet(), "localType"
  )

  /**
   * Caches the synthetic defaults constructor. It is volatile so a constructor stored by one
   * thread is visible to others. A race between first calls only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Page>? = null

  override fun fromJson(reader: JsonReader): Page? {
    // Starts with every bit set. Each recognized key from slug onward clears bit n for its option
    // index n, so a bit still set means that parameter takes its default. Bit 0 (id) is never
    // cleared, and bits 27 to 31 belong to no parameter.
    var mask1 = -1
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
    var autoSubscribeType: String? = null
    var userSubscriptionsCount: Long? = null
    // These three start as false rather than null because they reach the defaults constructor as
    // primitive boolean arguments. Passing null there would make reflective invocation fail, even
    // when the mask tells Page to ignore the value.
    var pageIsPublic: Boolean? = false
    var appNavigation: List<AppNavigation>? = null
    var topApps: List<AppResponse>? = null
    var subscribed: Boolean? = false
    var autoSubscribe: Boolean? = false
    var adminIds: List<String>? = null
    var permissions: PermissionsResponse? = null
    var localType: Page.Companion.PageLocalType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A result of -1 means the name is not in options. The name and its value are both
          // skipped, so the reader moves on to the next key and unknown keys never fail the read.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          id = stringAdapter.fromJson(reader)
          // id is the one key not tracked in the mask. An explicit null fails here, while a
          // missing id is caught only after endObject.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }

        1 -> {
          slug = nullableStringAdapter.fromJson(reader)
          // A key present with JSON null still clears its bit, so an explicit null replaces Page's
          // default for slug instead of falling back to it.
          mask1 = mask1 and 0xFFFFFFFD.toInt()
        }

        2 -> {
          typeName = stringAdapter.fromJson(reader)
          if (typeName == null) {
            throw Util.unexpectedNull("typeName", "typeName", reader)
          }
          mask1 = mask1 and 0xFFFFFFFB.toInt()
        }

        3 -> {
          created = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFF7.toInt()
        }

        4 -> {
          displayNameInitials = stringAdapter.fromJson(reader)
          if (displayNameInitials == null) {
            throw Util.unexpectedNull(
                "displayNameInitials",
                "displayNameInitials",
                reader
            )
          }
          mask1 = mask1 and 0xFFFFFFEF.toInt()
        }

        5 -> {
          displayName = stringAdapter.fromJson(reader)
          if (displayName == null) {
            throw Util.unexpectedNull("displayName", "displayName", reader)
          }
          mask1 = mask1 and 0xFFFFFFDF.toInt()
        }

        6 -> {
          color = stringAdapter.fromJson(reader)
          if (color == null) {
            throw Util.unexpectedNull("color", "color", reader)
          }
          mask1 = mask1 and 0xFFFFFFBF.toInt()
        }

        7 -> {
          modified = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFF7F.toInt()
        }

        8 -> {
          publishDate = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFEFF.toInt()
        }

        9 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask1 = mask1 and 0xFFFFFDFF.toInt()
        }

        10 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFBFF.toInt()
        }

        11 -> {
          usedLanguage = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFF7FF.toInt()
        }

        12 -> {
          defaultLanguage = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFEFFF.toInt()
        }

        13 -> {
          published = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFDFFF.toInt()
        }

        14 -> {
          categories = nullableListOfCategoryAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFBFFF.toInt()
        }

        15 -> {
          imageUrls = nullableImageUrlsAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFF7FFF.toInt()
        }

        16 -> {
          visibility = stringAdapter.fromJson(reader)
          if (visibility == null) {
            throw Util.unexpectedNull("visibility", "visibility", reader)
          }
          mask1 = mask1 and 0xFFFEFFFF.toInt()
        }

        17 -> {
          autoSubscribeType = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFDFFFF.toInt()
        }

        18 -> {
          userSubscriptionsCount = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFBFFFF.toInt()
        }

        19 -> {
          // Even though booleanAdapter is built for the primitive type, its result is null-checked
          // before the bit is cleared, like the non-null string keys.
          pageIsPublic = booleanAdapter.fromJson(reader)
          if (pageIsPublic == null) {
            throw Util.unexpectedNull("pageIsPublic", "pageIsPublic", reader)
          }
          mask1 = mask1 and 0xFFF7FFFF.toInt()
        }

        20 -> {
          appNavigation = nullableListOfAppNavigationAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFEFFFFF.toInt()
        }

        21 -> {
          topApps = nullableListOfAppResponseAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFDFFFFF.toInt()
        }

        22 -> {
          subscribed = booleanAdapter.fromJson(reader)
          if (subscribed == null) {
            throw Util.unexpectedNull("subscribed", "subscribed", reader)
          }
          mask1 = mask1 and 0xFFBFFFFF.toInt()
        }

        23 -> {
          autoSubscribe = booleanAdapter.fromJson(reader)
          if (autoSubscribe == null) {
            throw Util.unexpectedNull("autoSubscribe", "autoSubscribe", reader)
          }
          mask1 = mask1 and 0xFF7FFFFF.toInt()
        }

        24 -> {
          adminIds = nullableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFEFFFFFF.toInt()
        }

        25 -> {
          permissions = nullablePermissionsResponseAdapter.fromJson(reader)
          mask1 = mask1 and 0xFDFFFFFF.toInt()
        }

        26 -> {
          localType = pageLocalTypeAdapter.fromJson(reader)
          if (localType == null) {
            throw Util.unexpectedNull("localType", "localType", reader)
          }
          mask1 = mask1 and 0xFBFFFFFF.toInt()
        }

        else -> Unit
      }
    }
    reader.endObject()
    // 0xF8000001 has bits 1 to 26 cleared, meaning every key except id was seen. For example, a
    // document lacking only "description" leaves bit 10 set, gives 0xF8000401 and takes the
    // reflective path.
    return if (mask1 == 0xF8000001.toInt()) {
      // All parameters of the primary constructor are present, instantiate directly
      val localId = id ?: throw Util.missingProperty("id", "id", reader)

      // On this path every non-null property was read with a null check when its bit was cleared,
      // and the booleans start as false, so the casts and !! here never meet null.
      Page(
          pageId = localId,
          slug = slug,
          typeName = typeName as String,
          createdAt = created,
          displayNameInitials = displayNameInitials as String,
          displayName = displayName as String,
          color = color as String,
          modifiedAt = modified,
          publishDate = publishDate,
          pageName = name as String,
          description = description,
          usedLanguage = usedLanguage,
          defaultLanguage = defaultLanguage,
          published = published,
          categories = categories,
          imageUrls = imageUrls,
          visibility = visibility as String,
          autoSubscribeType = autoSubscribeType,
          userSubscriptionsCount = userSubscriptionsCount,
          pageIsPublic = pageIsPublic!!,
          appNavigation = appNavigation,
          topApps = topApps,
          subscribed = subscribed!!,
          autoSubscribe = autoSubscribe!!,
          adminIds = adminIds,
          permissions = permissions,
          localType = localType as Page.Companion.PageLocalType
      )
    } else {
      //Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?: Page::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java,
          Boolean::class.javaObjectType, List::class.java, ImageUrls::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType!!, List::class.java, List::class.java,
          Boolean::class.javaPrimitiveType!!,
          Boolean::class.javaPrimitiveType!!, List::class.java, PermissionsResponse::class.java,
          Page.Companion.PageLocalType::class.java,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        // Caches the constructor found by the type list above, which gives Page's 27 parameter
        // types followed by the int mask and the marker class. If Page's parameters change without
        // that list changing, the lookup throws NoSuchMethodException.
        this.constructorRef = it
      }
      // A missing id throws missingProperty here instead of being passed to Page as null.
      val localId = id ?: throw Util.missingProperty("id", "id", reader)
      // Arguments follow Page's parameter order, and mask1 tells the synthetic constructor which
      // of them to replace with defaults. That is why the placeholder nulls and falses for unseen
      // keys do not reach the built Page.
      constructor.newInstance(
          localId,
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
          autoSubscribeType,
          userSubscriptionsCount,
          pageIsPublic,
          appNavigation,
          topApps,
          subscribed,
          autoSubscribe,
          adminIds,
          permissions,
          localType,
          mask1,
          /* DefaultConstructorMarker */null
      )
    }
  }

  /**
   * Writes all 27 keys in the same order as options, using the same delegate adapters as fromJson.
   * Whether null values appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Page?) {
    // A null Page is rejected rather than written as JSON null; callers who need null output wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.pageId)

    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)

    writer.name("typeName")
    stringAdapter.toJson(writer, value_.typeName)

    writer.name("created")
    nullableLongAdapter.toJson(writer, value_.createdAt)

    writer.name("displayNameInitials")
    stringAdapter.toJson(writer, value_.displayNameInitials)

    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)

    writer.name("color")
    stringAdapter.toJson(writer, value_.color)

    writer.name("modified")
    nullableLongAdapter.toJson(writer, value_.modifiedAt)

    writer.name("publishDate")
    nullableLongAdapter.toJson(writer, value_.publishDate)

    writer.name("name")
    stringAdapter.toJson(writer, value_.pageName)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("usedLanguage")
    nullableStringAdapter.toJson(writer, value_.usedLanguage)

    writer.name("defaultLanguage")
    nullableStringAdapter.toJson(writer, value_.defaultLanguage)

    writer.name("published")
    nullableBooleanAdapter.toJson(writer, value_.published)

    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value_.categories)

    writer.name("imageUrls")
    nullableImageUrlsAdapter.toJson(writer, value_.imageUrls)

    writer.name("visibility")
    stringAdapter.toJson(writer, value_.visibility)

    writer.name("autoSubscribeType")
    nullableStringAdapter.toJson(writer, value_.autoSubscribeType)

    writer.name("userSubscriptionsCount")
    nullableLongAdapter.toJson(writer, value_.userSubscriptionsCount)

    writer.name("pageIsPublic")
    booleanAdapter.toJson(writer, value_.pageIsPublic)

    writer.name("appNavigation")
    nullableListOfAppNavigationAdapter.toJson(writer, value_.appNavigation)

    writer.name("topApps")
    nullableListOfAppResponseAdapter.toJson(writer, value_.topApps)

    writer.name("subscribed")
    booleanAdapter.toJson(writer, value_.subscribed)

    writer.name("autoSubscribe")
    booleanAdapter.toJson(writer, value_.autoSubscribe)

    writer.name("adminIds")
    nullableListOfStringAdapter.toJson(writer, value_.adminIds)

    writer.name("permissions")
    nullablePermissionsResponseAdapter.toJson(writer, value_.permissions)

    writer.name("localType")
    pageLocalTypeAdapter.toJson(writer, value_.localType)

    writer.endObject()
  }

  /**
   * Returns a fixed label that identifies the adapter when printed; it includes no Page data.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(Page)"
  }
}
