/*
 * Converts ItemShared to and from a JSON object whose single recognised field, "content", is an
 * optional string. While reading, bit 0 of mask0 records whether that key appeared. When it did
 * not, the object is built through the default-argument constructor, found by reflection and
 * cached in constructorRef, so the declared default for content is used. Writing always emits the
 * "content" name followed by the value.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketResponse_TimelineLikeWebSocketResponse_ItemSharedJsonAdapter(moshi: Moshi)
  : JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "content")

  /**
   * Cache for the reflected default-argument constructor, filled lazily. A race between threads
   * can only repeat the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared>? = null

  override fun fromJson(reader: JsonReader): WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared {
    var content: String? = null
    // All bits set means every defaulted parameter falls back to its default, and content is the
    // only one at bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          content = nullableStringAdapter.fromJson(reader)
          // -1 and 0xfffffffe leaves 0xfffffffe, which marks content as given even when the JSON
          // value was null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Equality holds only after "content" was read. Input such as {"other":1} leaves mask0 at -1
    // and goes down the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared(
          content = content
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared> =
          this.constructorRef ?:
              WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes null content, mask -1 and a null marker, so the constructor replaces content with
      // its declared default.
      localConstructor.newInstance(
          content,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value: WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    // Null content is handed to the nullable adapter, and the writer's serializeNulls setting
    // decides whether the pair is output.
    nullableStringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared").append(')')
    }
}
