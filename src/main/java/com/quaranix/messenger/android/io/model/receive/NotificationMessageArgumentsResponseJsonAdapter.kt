/*
 * Reads and writes NotificationMessageArgumentsResponse with Moshi and treats each of the four
 * keys as optional. A missing key and a JSON null both leave the property null, and unknown keys
 * are skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [NotificationMessageArgumentsResponse]; all arguments are optional.
 */
public class NotificationMessageArgumentsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationMessageArgumentsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("s1", "s2", "s3", "s4")

  /**
   * One nullable adapter handles all four keys, so a JSON null becomes a Kotlin null instead of an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "s1")

  public override fun toString(): String ="GeneratedJsonAdapter(NotificationMessageArgumentsResponse)"

  /**
   * There is no missing-property check, so {} parses to all four arguments null, and {"s2":"x"}
   * gives s2 = "x" with the other three null.
   */
  public override fun fromJson(reader: JsonReader): NotificationMessageArgumentsResponse {
    var s1: String? = null
    var s2: String? = null
    var s3: String? = null
    var s4: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> s1 = nullableStringAdapter.fromJson(reader)
        1 -> s2 = nullableStringAdapter.fromJson(reader)
        2 -> s3 = nullableStringAdapter.fromJson(reader)
        3 -> s4 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationMessageArgumentsResponse(
        s1 = s1,
        s2 = s2,
        s3 = s3,
        s4 = s4
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationMessageArgumentsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are always emitted in the order s1 to s4, whatever order they had in the input.
    writer.beginObject()
    writer.name("s1")
    nullableStringAdapter.toJson(writer, value_.s1)
    writer.name("s2")
    nullableStringAdapter.toJson(writer, value_.s2)
    writer.name("s3")
    nullableStringAdapter.toJson(writer, value_.s3)
    writer.name("s4")
    nullableStringAdapter.toJson(writer, value_.s4)
    writer.endObject()
  }
}
