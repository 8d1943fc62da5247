/*
 * Converts ItemReportedResponse to and from a JSON object with one optional string field,
 * "content". fromJson tracks with mask0 whether the key was present. If it was, the normal
 * constructor is used. If it was absent, the Kotlin default-argument constructor is used, so the
 * declared default for content applies. That constructor is looked up by reflection once and
 * cached.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketResponse_TimelineLikeWebSocketResponse_ItemReportedResponseJsonAdapter(moshi: Moshi):
    JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "content")

  @Volatile
  private var constructorRef:
      Constructor<WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse>?  = null

  override fun fromJson(reader: JsonReader): WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse {
    var content: String? = null
    // -1 has every bit set, and each set bit asks for a parameter's default. Only bit 0 is used
    // here, for content.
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
          // Clears bit 0, giving 0xfffffffe. This happens even if the value read was null, so an
          // explicit null overrides the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // True only when "content" was present. For example, {"content":"x"} takes this branch, while
    // {} falls through to reflection with mask0 = -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse(
          content = content
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse> =
          this.constructorRef ?:
              WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are content (null at this point), the mask, and a null marker. The marker
      // only serves to pick out the default-argument constructor signature.
      localConstructor.newInstance(
          content,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse?) {
    if (value == null) {
      // Writing a null value is refused here. Null support comes from wrapping this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse").append(')')
    }
}
