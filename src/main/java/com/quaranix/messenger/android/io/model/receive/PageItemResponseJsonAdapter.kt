/*
 * Converts between JSON objects and PageItemResponse with Moshi, reading and writing 24 keys.
 * fromJson matches each key by its index in options and decodes the value with one of the per-type
 * adapters held as fields. It records which keys arrived in a bit mask, then builds the object
 * either with the plain constructor or, when any key was missing, through a reflected
 * default-arguments constructor cached in constructorRef. toJson writes the same keys in the same
 * order. The key list, the when branches, the bit positions and the reflected parameter list must
 * all stay aligned with the constructor's parameter order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.json.adapterOf
import app.json.adapterOfType

/**
 * The only state that changes after construction is the cached constructor, so one instance can
 * serve repeated reads and writes.
 */
class PageItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PageItemResponse>() {

  /**
   * Filled lazily the first time a read lacks some key, and volatile so other threads see the
   * stored reference. Two threads racing here may both do the reflective lookup and each store a
   * result, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<PageItemResponse>? = null

  /**
   * Position in this list is both the index selectName returns and the mask bit for that key. For
   * example, "color" is index 6 and clears bit 6. The JSON key "_permissions" feeds the
   * permissions property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "slug",
      "typeName",
      "created",
      "displayNameInitials",
      "displayName",
      "color",
      "modified",
      "publishDate",
      "name",
      "description",
      "usedLanguage",
      "defaultLanguage",
      "published",
      "categories",
      "imageUrls",
      "visibility",
      "autoSubscribeType",
      "adminIds",
      "appNavigation",
      "topApps",
      "userSubscriptionsCount",
      "public",
      "_permissions"
  )

  /**
   * Shared by every non-null string property. Each branch that uses it still checks the result and
   * throws unexpectedNull, naming the property and the JSON key, when the value is a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapterOf(
      String::class.java, "id", "moshi.adapter(String::cl\u2026, emptySet(),\n      \"id\")")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapterOf(
      String::class.java, "slug", "moshi.adapter(String::cl\u2026      emptySet(), \"slug\")")

  /**
   * Uses the boxed Long class so that a JSON null decodes to null instead of failing. It is shared
   * by created, modified, publishDate and userSubscriptionsCount.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapterOf(
      Long::class.javaObjectType, "created", "moshi.adapter(Long::clas\u2026   emptySet(), \"created\")")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapterOf(
      Boolean::class.javaObjectType, "published", "moshi.adapter(Boolean::c\u2026 emptySet(), \"published\")")

  private val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapterOfType(
      Types.newParameterizedType(List::class.java, Category::class.java), "categories", "moshi.adapter(Types.newP\u2026et(),\n      \"categories\")")

  private val imageUrlsAdapter: JsonAdapter<ImageUrls> = moshi.adapterOf(
      ImageUrls::class.java, "imageUrls", "moshi.adapter(ImageUrls:\u2026 emptySet(), \"imageUrls\")")

  /**
   * adminIds is the only list that accepts a JSON null; categories, appNavigation and topApps
   * throw on null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapterOfType(
      Types.newParameterizedType(List::class.java, String::class.java), "adminIds", "moshi.adapter(Types.newP\u2026ySet(),\n      \"adminIds\")")

  private val listOfAppNavigationAdapter: JsonAdapter<List<AppNavigation>> = moshi.adapterOfType(
      Types.newParameterizedType(List::class.java, AppNavigation::class.java), "appNavigation", "moshi.adapter(Types.newP\u2026tySet(), \"appNavigation\")")

  private val listOfAppResponseAdapter: JsonAdapter<List<AppResponse>> = moshi.adapterOfType(
      Types.newParameterizedType(List::class.java, AppResponse::class.java), "topApps", "moshi.adapter(Types.newP\u2026   emptySet(), \"topApps\")")

  /**
   * Boolean::class.java is the primitive boolean class, unlike the boxed class behind
   * nullableBooleanAdapter, which matches public being the only non-null Boolean property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapterOf(
      Boolean::class.java, "public", "moshi.adapter(Boolean::c\u2026ptySet(),\n      \"public\")")

  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> = moshi.adapterOf(
      PermissionsResponse::class.java, "permissions", "moshi.adapter(Permission\u2026mptySet(), \"permissions\")")

  /**
   * A key repeated in the object is decoded again and the later value wins; its bit is simply
   * cleared a second time.
   */
  override fun fromJson(reader: JsonReader): PageItemResponse {
    reader.beginObject()
    // Each field read clears its bit; bits still set mark parameters that take their default value.
    var mask = -1
    // Null in these locals means either that the key has not been seen yet or, for nullable
    // properties, that it held an explicit JSON null. Only the mask tells the two apart.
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
    var adminIds: List<String>? = null
    var appNavigation: List<AppNavigation>? = null
    var topApps: List<AppResponse>? = null
    var userSubscriptionsCount: Long? = null
    // public is primitive, so it starts at false. If the key is missing, this placeholder is
    // passed on while bit 22 stays set, so the constructor applies its own default instead.
    var public: Boolean = false
    var permissions: PermissionsResponse? = null
    while (reader.hasNext()) {
      // Unknown keys return -1, and both the name and the value are skipped, so extra fields in
      // the input do not stop parsing.
      when (reader.selectName(options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        0 -> {
          // This throws only on an explicit JSON null; an absent id is not detected here and is
          // left to the mask check after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          // An explicit JSON null still clears bit 1, so slug becomes null rather than taking its
          // default value.
          slug = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName", "typeName", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          created = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          displayNameInitials = stringAdapter.fromJson(reader)
      ?: throw Util.unexpectedNull("displayNameInitials", "displayNameInitials", reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          modified = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          publishDate = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          usedLanguage = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          defaultLanguage = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          published = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 13).inv()
        }
        14 -> {
          categories = listOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
          mask = mask and (1 shl 14).inv()
        }
        15 -> {
          imageUrls = imageUrlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrls", "imageUrls", reader)
          mask = mask and (1 shl 15).inv()
        }
        16 -> {
          visibility = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility", "visibility", reader)
          mask = mask and (1 shl 16).inv()
        }
        17 -> {
          autoSubscribeType = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 17).inv()
        }
        18 -> {
          adminIds = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (1 shl 18).inv()
        }
        19 -> {
          appNavigation = listOfAppNavigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appNavigation", "appNavigation", reader)
          mask = mask and (1 shl 19).inv()
        }
        20 -> {
          topApps = listOfAppResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topApps", "topApps", reader)
          mask = mask and (1 shl 20).inv()
        }
        21 -> {
          userSubscriptionsCount = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 21).inv()
        }
        22 -> {
          // The error reports the property as "public_" and the JSON key as "public".
          public = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("public_", "public", reader)
          mask = mask and (1 shl 22).inv()
        }
        23 -> {
          // Read from the "_permissions" key at index 23.
          permissions = nullablePermissionsResponseAdapter.fromJson(reader)
          mask = mask and (1 shl 23).inv()
        }
      }
    }
    reader.endObject()
    // The mask starts at -1, with all 32 bits set, and clearing bits 0 to 23 leaves only the top
    // 8, 0xFF000000. If only slug were missing, the mask would be 0xFF000002 and the else branch
    // would run.
    if (mask == 0xff000000.toInt()) {
      // Every field was present, so the primary constructor can be used directly.
      return PageItemResponse(
          id = id as String,
          slug = slug,
          typeName = typeName as String,
          created = created,
          displayNameInitials = displayNameInitials as String,
          displayName = displayName as String,
          color = color as String,
          modified = modified,
          publishDate = publishDate,
          name = name as String,
          description = description,
          usedLanguage = usedLanguage,
          defaultLanguage = defaultLanguage,
          published = published,
          categories = categories as List<Category>,
          imageUrls = imageUrls as ImageUrls,
          visibility = visibility as String,
          autoSubscribeType = autoSubscribeType,
          adminIds = adminIds,
          appNavigation = appNavigation as List<AppNavigation>,
          topApps = topApps as List<AppResponse>,
          userSubscriptionsCount = userSubscriptionsCount,
          public = public,
          permissions = permissions
      )
    } else {
      // Some fields were missing: go through the synthetic default-arguments constructor.
      val localConstructor: Constructor<PageItemResponse> = this.constructorRef
          ?: PageItemResponse::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              Long::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              List::class.java,
              ImageUrls::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              List::class.java,
              List::class.java,
              Long::class.javaObjectType,
              Boolean::class.javaPrimitiveType,
              PermissionsResponse::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The reflected lookup above lists the 24 property types in constructor order, then Int for
      // the mask and the marker class; it must change whenever the constructor does. Missing
      // properties are passed as their null or false placeholders. The mask's set bits tell the
      // default-arguments constructor which parameters to replace with defaults, and the final
      // null fills the marker parameter.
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
          autoSubscribeType,
          adminIds,
          appNavigation,
          topApps,
          userSubscriptionsCount,
          public,
          permissions,
          mask,
          null
      )
    }
  }

  /**
   * Writes every property under its key in the same order as options, so the output reads back
   * through fromJson. For nullable properties the adapter writes a JSON null, and whether that key
   * then appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: PageItemResponse?) {
    // A null top-level value is rejected; callers that need null output must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("typeName")
    stringAdapter.toJson(writer, value.typeName)
    writer.name("created")
    nullableLongAdapter.toJson(writer, value.created)
    writer.name("displayNameInitials")
    stringAdapter.toJson(writer, value.displayNameInitials)
    writer.name("displayName")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("modified")
    nullableLongAdapter.toJson(writer, value.modified)
    writer.name("publishDate")
    nullableLongAdapter.toJson(writer, value.publishDate)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("usedLanguage")
    nullableStringAdapter.toJson(writer, value.usedLanguage)
    writer.name("defaultLanguage")
    nullableStringAdapter.toJson(writer, value.defaultLanguage)
    writer.name("published")
    nullableBooleanAdapter.toJson(writer, value.published)
    writer.name("categories")
    // The non-null list and object properties are written through adapters that expect a value,
    // matching the null checks fromJson applies to them.
    listOfCategoryAdapter.toJson(writer, value.categories)
    writer.name("imageUrls")
    imageUrlsAdapter.toJson(writer, value.imageUrls)
    writer.name("visibility")
    stringAdapter.toJson(writer, value.visibility)
    writer.name("autoSubscribeType")
    nullableStringAdapter.toJson(writer, value.autoSubscribeType)
    writer.name("adminIds")
    nullableListOfStringAdapter.toJson(writer, value.adminIds)
    writer.name("appNavigation")
    listOfAppNavigationAdapter.toJson(writer, value.appNavigation)
    writer.name("topApps")
    listOfAppResponseAdapter.toJson(writer, value.topApps)
    writer.name("userSubscriptionsCount")
    nullableLongAdapter.toJson(writer, value.userSubscriptionsCount)
    writer.name("public")
    booleanAdapter.toJson(writer, value.public)
    // The underscore key matches options index 23, so fromJson maps it back to permissions.
    writer.name("_permissions")
    nullablePermissionsResponseAdapter.toJson(writer, value.permissions)
    writer.endObject()
  }

  /**
   * Names the adapter and its target type, which is what shows up when the adapter is printed in
   * logs or error messages.
   */
  override fun toString(): String = "GeneratedJsonAdapter(${"PageItemResponse"})"
}
