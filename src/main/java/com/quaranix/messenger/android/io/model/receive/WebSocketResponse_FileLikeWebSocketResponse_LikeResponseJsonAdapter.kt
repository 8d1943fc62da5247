/*
 * Converts LikeResponse to and from a JSON object whose only recognised field is "content", which
 * the TimelineLikeResponse adapter from Moshi reads and writes. While reading, fromJson records in
 * a bit mask whether "content" appeared. If it did, the class is built through its normal
 * constructor. If not, it is built through the Kotlin default-argument constructor, found by
 * reflection and cached in constructorRef, so that the declared default for content applies.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketResponse_FileLikeWebSocketResponse_LikeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketResponse.FileLikeWebSocketResponse.LikeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * The field type is nullable, so a JSON null for "content" becomes null content rather than an
   * error.
   */
  private val nullableTimelineLikeResponseAdapter: JsonAdapter<TimelineLikeResponse?> =
      moshi.adapter(TimelineLikeResponse::class.java, emptySet<Annotation>(), "content")

  @Volatile
  private var constructorRef:
      Constructor<WebSocketResponse.FileLikeWebSocketResponse.LikeResponse>? = null

  override fun fromJson(reader: JsonReader): WebSocketResponse.FileLikeWebSocketResponse.LikeResponse {
    var content: TimelineLikeResponse? = null
    // Bit 0 set means "use the default for content". Starting at -1 sets every bit, so a missing
    // field leaves that bit set.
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
          content = nullableTimelineLikeResponseAdapter.fromJson(reader)
          // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe. This happens even when the JSON
          // value was null, so an explicit null still counts as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WebSocketResponse.FileLikeWebSocketResponse.LikeResponse(
          content = content
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<WebSocketResponse.FileLikeWebSocketResponse.LikeResponse> =
          this.constructorRef ?:
              WebSocketResponse.FileLikeWebSocketResponse.LikeResponse::class.java.getDeclaredConstructor(
              TimelineLikeResponse::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // At this point mask0 is still -1. Passing it with a null marker tells the default-argument
      // constructor to substitute the declared default for content.
      localConstructor.newInstance(
          content,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WebSocketResponse.FileLikeWebSocketResponse.LikeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    // A null content is passed to the nullable adapter. Whether the pair is then written as null
    // or left out depends on the writer's serializeNulls setting.
    nullableTimelineLikeResponseAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("WebSocketResponse.FileLikeWebSocketResponse.LikeResponse").append(')')
    }
}
