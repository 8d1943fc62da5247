/*
 * Parses and writes a message-created socket payload whose "content" member is optional and
 * nullable. fromJson records in a bitmask whether "content" appeared, then builds the object
 * through the normal constructor, or through the default-argument constructor found by reflection
 * and cached in a field when it was absent.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketMessageCreatedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebSocketMessageCreatedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableMessageResponseAdapter: JsonAdapter<MessageResponse?> =
      moshi.adapter(MessageResponse::class.java, emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<WebSocketMessageCreatedResponse>? = null

  override fun fromJson(reader: JsonReader): WebSocketMessageCreatedResponse {
    var content: MessageResponse? = null
    // All bits set means no parameter has been supplied yet, and bit 0 stands for content.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = nullableMessageResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading content gives 0xfffffffe, with only bit 0 cleared, so the plain constructor suffices
    // even when the value was JSON null.
    if (mask0 == 0xfffffffe.toInt()) {
      return WebSocketMessageCreatedResponse(
          content = content
      )
    } else {
      // With content absent the mask stays -1, and bit 0 set makes the constructor use the
      // declared default. Racing threads may both fill the volatile cache, which only repeats the
      // lookup.
      val localConstructor: Constructor<WebSocketMessageCreatedResponse> =
      this.constructorRef ?: WebSocketMessageCreatedResponse::class.java.getDeclaredConstructor(MessageResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          content,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WebSocketMessageCreatedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("content")
    nullableMessageResponseAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WebSocketMessageCreatedResponse)"
}
