/*
 * Reads and writes UpdateUserRequest, mapping the JSON keys "firstname" and "lastname" to the
 * camel-case properties. Because three constructor parameters have defaults, fromJson records in a
 * bitmask which of them appeared and then calls either the plain constructor or the Kotlin
 * synthetic defaults constructor, which is looked up by reflection on first need and kept in
 * constructorRef.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier", "UNCHECKED_CAST", "DEPRECATION")
internal class UpdateUserRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateUserRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firstname", "lastname", "email",
      "properties")

  /**
   * One nullable adapter serves firstName, lastName and email, so an explicit JSON null is
   * accepted and kept as null instead of the default.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "properties")

  @Volatile
  private var constructorRef: Constructor<UpdateUserRequest>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"UpdateUserRequest"})"

  public override fun fromJson(reader: JsonReader): UpdateUserRequest {
    reader.beginObject()
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var properties: Map<String, String?>? = null
    // mask0 starts with every bit set; reading firstname clears bit 0, lastname bit 1 and email
    // bit 2, and any bit still set later tells the synthetic constructor to apply that parameter's
    // default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // properties has no default and takes no bit, so a JSON null here throws at once while
          // an absent key throws after the loop.
          properties = mapOfStringNullableStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("properties", "properties", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only email and properties arrive, mask0 ends as 0xfffffffb rather than
    // 0xfffffff8, so the reflective path runs and firstName and lastName become empty strings.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      return UpdateUserRequest(firstName, lastName, email,
          properties ?: throw Util.missingProperty("properties", "properties", reader))
    } else {
      // Reflectively invoke the synthetic defaults constructor, caching it.
      val localConstructor: Constructor<UpdateUserRequest> = this.constructorRef ?:
          UpdateUserRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null fill the synthetic constructor's extra int and marker
      // parameters, matching the signature passed to getDeclaredConstructor above.
      return localConstructor.newInstance(
          firstName,
          lastName,
          email,
          properties ?: throw Util.missingProperty("properties", "properties", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateUserRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("properties")
    mapOfStringNullableStringAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
