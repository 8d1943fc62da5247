/*
 * Converts JSON objects to and from SearchTargetParamsResponse with Moshi's streaming reader and
 * writer. All four properties are optional strings and share one string adapter. Reading fills
 * local variables as keys arrive and builds the object at the end. Writing always emits the four
 * names in the same fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchTargetParamsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTargetParamsResponse>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "appId", "senderId", "parentId")

  /**
   * One nullable adapter serves all four properties; "id" is only the property name Moshi reports
   * in lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("SearchTargetParamsResponse").append(')') }

  /**
   * A key that never appears leaves its property null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SearchTargetParamsResponse {
    var id: String? = null
    var appId: String? = null
    var senderId: String? = null
    var parentId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null is accepted for any of the four keys and simply stored as null.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> appId = nullableStringAdapter.fromJson(reader)
        2 -> senderId = nullableStringAdapter.fromJson(reader)
        3 -> parentId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's whole value, including any nested object or array, is consumed so
          // the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchTargetParamsResponse(
        id = id,
        appId = appId,
        senderId = senderId,
        parentId = parentId
    )
  }

  /**
   * Each name is written even when its value is null, and the writer's null setting decides
   * whether that pair reaches the output.
   */
  override fun toJson(writer: JsonWriter, value_: SearchTargetParamsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("appId")
    nullableStringAdapter.toJson(writer, value_.appId)

    writer.name("senderId")
    nullableStringAdapter.toJson(writer, value_.senderId)

    writer.name("parentId")
    nullableStringAdapter.toJson(writer, value_.parentId)

    writer.endObject()
  }
}
