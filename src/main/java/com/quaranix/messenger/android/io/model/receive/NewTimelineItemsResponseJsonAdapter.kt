/*
 * Reads and writes NewTimelineItemsResponse<T> as an object with a single "page" key. The page
 * value is passed to the adapter Moshi resolves for the actual type argument of T. Because the
 * page is required, there are no defaults and no reflective constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class NewTimelineItemsResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<NewTimelineItemsResponse<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page")

  private val tNullableAnyAdapter: JsonAdapter<T?>

  init {
    // types carries the actual type argument for T, and any count other than one fails here, when
    // the adapter is created.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
    this.tNullableAnyAdapter = moshi.adapter(types[0], emptySet(), "page")
  }

  override fun fromJson(reader: JsonReader): NewTimelineItemsResponse<T> {
    var page: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // There are two failure cases: {"page": null} throws unexpectedNull here, while {} leaves
        // page null and throws missingProperty below.
        0 -> page = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
      }
    }
    reader.endObject()
    return NewTimelineItemsResponse(
      page = if (page !== null) {
        page
      } else {
        throw Util.missingProperty("page", "page", reader)
      }
    )
  }

  override fun toJson(writer: JsonWriter, value: NewTimelineItemsResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    tNullableAnyAdapter.toJson(writer, value.page)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NewTimelineItemsResponse)"
}
