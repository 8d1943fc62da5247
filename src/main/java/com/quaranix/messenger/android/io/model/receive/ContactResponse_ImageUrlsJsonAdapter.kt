/*
 * Reads and writes the avatar and cover strings of ContactResponse.ImageUrls as a JSON object,
 * using the same scheme as the ContactResponse adapter. Unknown keys are skipped, and a two-bit
 * mask records which keys appeared. When either key is missing, the Kotlin defaults constructor is
 * found once by reflection, cached, and called with that mask.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContactResponse_ImageUrlsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContactResponse.ImageUrls>() {
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "cover")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatar")

  @Volatile
  private var constructorRef: Constructor<ContactResponse.ImageUrls>? = null

  override fun fromJson(reader: JsonReader): ContactResponse.ImageUrls {
    // Bit 0 stands for avatar and bit 1 for cover; reading a key clears its bit.
    var mask = -1
    var avatar: String? = null
    var cover: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask = mask and -2
        }
        1 -> {
          cover = nullableStringAdapter.fromJson(reader)
          mask = mask and -3
        }
      }
    }
    reader.endObject()
    // -4 means both bits are cleared. Example: {"avatar":"a"} leaves the mask at -2, so cover
    // takes its declared default through the reflective path, whereas "cover":null clears bit 1
    // and sets cover to null.
    if (mask == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContactResponse.ImageUrls(
          avatar = avatar,
          cover = cover
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (looked up once and cached)
      val localConstructor: Constructor<ContactResponse.ImageUrls> = this.constructorRef ?:
          ContactResponse.ImageUrls::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          avatar,
          cover,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws; both keys are written every time, in the order avatar, cover.
   */
  override fun toJson(writer: JsonWriter, value_: ContactResponse.ImageUrls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("cover")
    nullableStringAdapter.toJson(writer, value_.cover)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ContactResponse.ImageUrls")
          .append(')')
    }
}
