/*
 * Converts a WebSocketTimelineItemUpdatedResponse to and from a JSON object with keys id, author,
 * target, data and modified, handing each value to a nested adapter taken from the Moshi instance.
 * fromJson collects the fields into locals and uses a bit mask to record whether modified was
 * present. It then builds the object either with the plain constructor or with a cached reflective
 * constructor that fills in defaults.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.TimelineData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketTimelineItemUpdatedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebSocketTimelineItemUpdatedResponse>() {
  /**
   * The index of each name is the case number that selectName returns in fromJson, so reordering
   * this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "author",
      "target", "data", "modified")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val senderItemResponseAdapter: JsonAdapter<SenderItemResponse> =
      moshi.adapter(SenderItemResponse::class.java, emptySet(), "author")

  private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(),
      "target")

  private val timelineDataAdapter: JsonAdapter<TimelineData> =
      moshi.adapter(TimelineData::class.java, emptySet(), "data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "modified")

  /**
   * Filled lazily on the first read that lacks modified; it is volatile so a reference stored by
   * one thread is visible to others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WebSocketTimelineItemUpdatedResponse>? = null

  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("WebSocketTimelineItemUpdatedResponse").append(')') }

  override fun fromJson(reader: JsonReader): WebSocketTimelineItemUpdatedResponse {
    var result0: String? = null
    var result1: SenderItemResponse? = null
    var result2: Target? = null
    var result3: TimelineData? = null
    // Starts at 0L rather than null as a placeholder for the primitive parameter; when modified is
    // absent, the mask tells the constructor to ignore this value.
    var result4: Long? = 0L
    // All bits set means every defaultable parameter is still missing; bit 4 belongs to modified,
    // the fifth parameter.
    var mask0 = -1
    reader.beginObject()
	      while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their values, and a repeated key
      // overwrites the earlier result.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails here with unexpectedNull, whereas an
        // absent key fails after endObject with missingProperty.
        0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> result1 = senderItemResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("author", "author", reader)
        2 -> result2 = targetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("target", "target", reader)
        3 -> result3 = timelineDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        4 -> {
          result4 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modified", "modified",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Example: once modified has been read, mask0 is -1 with 0x10 cleared, which is 0xffffffef, so
    // the direct constructor runs; if modified never appeared, mask0 stays -1 and the reflective
    // branch applies the default for modified.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WebSocketTimelineItemUpdatedResponse(
          result0 ?: throw Util.missingProperty("id", "id", reader),
          result1 ?: throw Util.missingProperty("author", "author", reader),
          result2 ?: throw Util.missingProperty("target", "target", reader),
          result3 ?: throw Util.missingProperty("data_", "data", reader),
          result4!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then the
      // no-defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WebSocketTimelineItemUpdatedResponse> = this.constructorRef ?:
          WebSocketTimelineItemUpdatedResponse::class.java.getDeclaredConstructor(java.lang.String::class.java,
          SenderItemResponse::class.java, Target::class.java, TimelineData::class.java,
          java.lang.Long.TYPE, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask and the null marker select Kotlin's default-argument constructor.
      return localConstructor.newInstance(
          result0 ?: throw Util.missingProperty("id", "id", reader),
          result1 ?: throw Util.missingProperty("author", "author", reader),
          result2 ?: throw Util.missingProperty("target", "target", reader),
          result3 ?: throw Util.missingProperty("data_", "data", reader),
          result4,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the same five keys that fromJson reads, each through the adapter used to read it, and
   * always includes modified.
   */
  override fun toJson(writer: JsonWriter, value: WebSocketTimelineItemUpdatedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("author")
    senderItemResponseAdapter.toJson(writer, value.author)
    writer.name("target")
    targetAdapter.toJson(writer, value.target)
    writer.name("data")
    timelineDataAdapter.toJson(writer, value.data)
    writer.name("modified")
    longAdapter.toJson(writer, value.modified)
    writer.endObject()
  }
}
