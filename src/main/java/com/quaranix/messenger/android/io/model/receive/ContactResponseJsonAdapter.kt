/*
 * Converts between JSON objects and ContactResponse with Moshi, reusing one delegate adapter per
 * value type for every property of that type. fromJson reads keys in any order, skips unknown
 * ones, and records in an int mask which of the 20 properties were present. When all 20 were
 * present it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor, which it finds by reflection once and caches in constructorRef. toJson writes all
 * 20 properties in a fixed order under the same JSON names that fromJson accepts, so its output
 * reads back to the same properties.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContactResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContactResponse>() {
  /**
   * The index of each name is what selectName returns, and it must match both the when branch in
   * fromJson and the mask bit that branch clears. The JSON names firstname, lastname, updatedId
   * and isTemporaryPassword differ from the Kotlin names firstName, lastName, _updatedId and
   * temporaryPassword.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "displayName", "displayNameInitials", "firstname", "lastname",
      "typeName", "email", "active", "status", "color", "properties", "imageUrls",
      "externalWorkspaceMember", "globalPermissions", "slug", "tenant", "termsAcceptance",
      "updatedId", "language", "isTemporaryPassword")

  /**
   * Shared by every non-null String property (id, displayName, displayNameInitials, language),
   * although it is created with the name id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Returns null for a JSON null, so the optional String properties accept either a string or
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  private val nullableMapOfStringNullableAnyAdapter:
      JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "properties")

  private val nullableImageUrlsAdapter: JsonAdapter<ContactResponse.ImageUrls?> =
      moshi.adapter(ContactResponse.ImageUrls::class.java, emptySet(), "imageUrls")

  /**
   * A non-null list, so fromJson rejects a JSON null for globalPermissions.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "globalPermissions")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "_updatedId")

  /**
   * Holds the defaults constructor after the first lookup; it is volatile so a value stored by one
   * thread is visible to others, and two threads that both find it empty each perform the lookup
   * and store it.
   */
  @Volatile
  private var constructorRef: Constructor<ContactResponse>? = null

  override fun fromJson(reader: JsonReader): ContactResponse {
    // Starts with all 32 bits set; reading option i clears bit i, so any bit still set among the
    // low 20 marks a property that was absent from the JSON.
    var mask = -1
    var id: String? = null
    var displayName: String? = null
    var displayNameInitials: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var typeName: String? = null
    var email: String? = null
    var active: Boolean? = null
    var status: String? = null
    var color: String? = null
    var properties: Map<String, Any?>? = null
    var imageUrls: ContactResponse.ImageUrls? = null
    var externalWorkspaceMember: Boolean? = null
    var globalPermissions: List<String>? = null
    var slug: String? = null
    var tenant: String? = null
    var termsAcceptance: String? = null
    var updatedId: Long? = null
    var language: String? = null
    var isTemporaryPassword: Boolean? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one and its bit simply stays
    // cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognised key is dropped together with its whole value, including any nested
          // object or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A present id key holding JSON null throws here, while an absent id key is left for the
          // defaults constructor to handle.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          // -2 is every bit except bit 0, so this clears the id bit; each later branch ANDs with
          // the complement of 1 shl its index, for example -9 is the complement of 8 for
          // firstname.
          mask = mask and -2
        }
        1 -> {
          displayName = stringAdapter.fromJson(reader)
          if (displayName == null) {
            throw Util.unexpectedNull("displayName", "displayName", reader)
          }
          mask = mask and -3
        }
        2 -> {
          displayNameInitials = stringAdapter.fromJson(reader)
          if (displayNameInitials == null) {
            throw Util.unexpectedNull("displayNameInitials", "displayNameInitials", reader)
          }
          mask = mask and -5
        }
        3 -> {
          // A JSON null is accepted and still clears the bit, so the property ends up null instead
          // of taking its constructor default; only an absent key gets the default.
          firstName = nullableStringAdapter.fromJson(reader)
          mask = mask and -9
        }
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask = mask and -17
        }
        5 -> {
          typeName = nullableStringAdapter.fromJson(reader)
          mask = mask and -33
        }
        6 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and -65
        }
        7 -> {
          active = nullableBooleanAdapter.fromJson(reader)
          mask = mask and -129
        }
        8 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask = mask and -257
        }
        9 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask = mask and -513
        }
        10 -> {
          properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask = mask and -1025
        }
        11 -> {
          imageUrls = nullableImageUrlsAdapter.fromJson(reader)
          mask = mask and -2049
        }
        12 -> {
          externalWorkspaceMember = nullableBooleanAdapter.fromJson(reader)
          mask = mask and -4097
        }
        13 -> {
          globalPermissions = listOfStringAdapter.fromJson(reader)
          // A JSON null for globalPermissions throws, in the same way as the other non-null
          // properties.
          if (globalPermissions == null) {
            throw Util.unexpectedNull("globalPermissions", "globalPermissions", reader)
          }
          mask = mask and -8193
        }
        14 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask = mask and -16385
        }
        15 -> {
          tenant = nullableStringAdapter.fromJson(reader)
          mask = mask and -32769
        }
        16 -> {
          termsAcceptance = nullableStringAdapter.fromJson(reader)
          mask = mask and -65537
        }
        17 -> {
          updatedId = nullableLongAdapter.fromJson(reader)
          mask = mask and -131073
        }
        18 -> {
          // language is read as a non-null String, unlike the other optional-looking fields around
          // it.
          language = stringAdapter.fromJson(reader)
          if (language == null) {
            throw Util.unexpectedNull("language", "language", reader)
          }
          mask = mask and -262145
        }
        19 -> {
          isTemporaryPassword = nullableBooleanAdapter.fromJson(reader)
          mask = mask and -524289
        }
      }
    }
    reader.endObject()
    // -1048576 is -1 with the low 20 bits cleared, meaning all 20 keys appeared. Example: JSON
    // with only id, displayName, displayNameInitials, globalPermissions and language gives -1
    // minus (1+2+4+8192+262144) = -270344, so the else branch runs.
    if (mask == -1048576) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContactResponse(
          id = id!!,
          displayName = displayName!!,
          displayNameInitials = displayNameInitials!!,
          firstName = firstName,
          lastName = lastName,
          typeName = typeName,
          email = email,
          active = active,
          status = status,
          color = color,
          properties = properties,
          imageUrls = imageUrls,
          externalWorkspaceMember = externalWorkspaceMember,
          globalPermissions = globalPermissions!!,
          slug = slug,
          tenant = tenant,
          termsAcceptance = termsAcceptance,
          _updatedId = updatedId,
          language = language!!,
          temporaryPassword = isTemporaryPassword
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (looked up once and cached)
      val localConstructor: Constructor<ContactResponse> = this.constructorRef ?:
          ContactResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Map::class.java, ContactResponse.ImageUrls::class.java,
          Boolean::class.javaObjectType, List::class.java, String::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Passes the raw mask: the defaults constructor substitutes the declared default for each
      // parameter whose bit is still set, and the trailing null fills the marker parameter that
      // tells this constructor apart from the primary one.
      return localConstructor.newInstance(
          id,
          displayName,
          displayNameInitials,
          firstName,
          lastName,
          typeName,
          email,
          active,
          status,
          color,
          properties,
          imageUrls,
          externalWorkspaceMember,
          globalPermissions,
          slug,
          tenant,
          termsAcceptance,
          updatedId,
          language,
          isTemporaryPassword,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContactResponse?) {
    // Nulls are not written here; a caller that needs null handling wraps this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options and with the JSON spelling, such as firstname
    // and updatedId, so fromJson maps them back to the same properties.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("displayNameInitials")
    stringAdapter.toJson(writer, value_.displayNameInitials)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("typeName")
    nullableStringAdapter.toJson(writer, value_.typeName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value_.active)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("properties")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)
    writer.name("imageUrls")
    nullableImageUrlsAdapter.toJson(writer, value_.imageUrls)
    writer.name("externalWorkspaceMember")
    nullableBooleanAdapter.toJson(writer, value_.externalWorkspaceMember)
    writer.name("globalPermissions")
    listOfStringAdapter.toJson(writer, value_.globalPermissions)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("tenant")
    nullableStringAdapter.toJson(writer, value_.tenant)
    writer.name("termsAcceptance")
    nullableStringAdapter.toJson(writer, value_.termsAcceptance)
    writer.name("updatedId")
    nullableLongAdapter.toJson(writer, value_._updatedId)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("isTemporaryPassword")
    nullableBooleanAdapter.toJson(writer, value_.temporaryPassword)
    writer.endObject()
  }

  /**
   * The capacity 44 only presizes the builder; the resulting text is
   * GeneratedJsonAdapter(ContactResponse).
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ContactResponse").append(')')
    }
}
