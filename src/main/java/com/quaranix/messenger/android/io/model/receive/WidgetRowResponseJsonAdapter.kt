/*
 * Converts WidgetRowResponse to and from a JSON object holding a name and a slots array. The array
 * goes through a List<WidgetSlotResponse> adapter that Moshi builds from the parameterized type,
 * and that adapter in turn uses Moshi's adapter for each slot element. Unknown keys are skipped,
 * null or absent values stay null, and toJson writes both names.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WidgetRowResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetRowResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slots")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * A plain List::class.java would lose the element type, so the parameterized type is what makes
   * the elements come out as WidgetSlotResponse.
   */
  private val nullableListOfWidgetSlotResponseAdapter: JsonAdapter<List<WidgetSlotResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetSlotResponse::class.java),
      emptySet(), "slots")

  public override fun toString(): String = "GeneratedJsonAdapter(WidgetRowResponse)"

  public override fun fromJson(reader: JsonReader): WidgetRowResponse {
    var name: String? = null
    var slots: List<WidgetSlotResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> name = this.nullableStringAdapter.fromJson(reader)
        1 -> slots = this.nullableListOfWidgetSlotResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WidgetRowResponse(
        name = name,
        slots = slots
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WidgetRowResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("slots")
    // A null slots list is written as null or dropped, depending on the writer's serializeNulls
    // setting.
    this.nullableListOfWidgetSlotResponseAdapter.toJson(writer, value_.slots)
    writer.endObject()
  }
}
