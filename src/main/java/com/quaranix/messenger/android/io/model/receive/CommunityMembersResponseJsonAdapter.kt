/*
 * Reads and writes CommunityMembersResponse as a JSON object with a single optional user key,
 * handing the contact itself to Moshi's ContactResponse adapter. fromJson records in one mask bit
 * whether user appeared. If it did, even as null, the plain constructor is called. If not, the
 * cached synthetic defaults constructor applies the property's default.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityMembersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityMembersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val nullableContactResponseAdapter: JsonAdapter<ContactResponse?>

  /**
   * Holds the defaults constructor once it has been looked up; only the path where user is absent
   * needs it.
   */
  @Volatile
  private var constructorRef: Constructor<CommunityMembersResponse>? = null

  init {
    val emptySet = emptySet<Annotation>()
    nullableContactResponseAdapter = moshi.adapter(ContactResponse::class.java, emptySet, "user")
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommunityMembersResponse)"

  override fun fromJson(reader: JsonReader): CommunityMembersResponse {
    // Starts at -1 with all bits set; bit 0 is cleared once user is read.
    var _mask0 = -1
    reader.beginObject()
    var user: ContactResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName has not consumed the name, so it must be skipped before the value.
          reader.skipValue()
        }
        0 -> {
          user = nullableContactResponseAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"user": null} clears bit 0, giving 0xfffffffe and a direct call with user = null.
    // {} keeps -1 and goes to the reflective branch.
    if (_mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return CommunityMembersResponse(
          user = user
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CommunityMembersResponse> = this.constructorRef ?:
          CommunityMembersResponse::class.java.getDeclaredConstructor(ContactResponse::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The mask still has bit 0 set, so the synthetic constructor ignores the user argument and
      // uses its default. The final null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          user,
          _mask0,
          null
      )
    }
  }

  /**
   * Writes the user key on every call, handing a null value to the nullable ContactResponse
   * adapter; a null top-level value throws instead.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityMembersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableContactResponseAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
