/*
 * Converts DownloadWidgetDataResponse to and from JSON. The single required accessibleFiles array
 * goes to a list adapter that Moshi resolves from a parameterized List of WidgetAppResponse, and
 * that adapter handles each element. Unknown names are skipped, and a null or missing list fails.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DownloadWidgetDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadWidgetDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessibleFiles")

  /**
   * newParameterizedType keeps the element type, which a plain List class would lose to erasure.
   * This lets each array element decode as a WidgetAppResponse.
   */
  private val listOfWidgetAppResponseAdapter: JsonAdapter<List<WidgetAppResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetAppResponse::class.java),
      emptySet(), "accessibleFiles")

  override fun fromJson(reader: JsonReader): DownloadWidgetDataResponse {
    var accessibleFiles: List<WidgetAppResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only JSON null is rejected here.
        0 -> accessibleFiles = listOfWidgetAppResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accessibleFiles", "accessibleFiles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing accessibleFiles name fails here, only after the whole object has been read.
    return DownloadWidgetDataResponse(
        accessibleFiles = accessibleFiles ?: throw Util.missingProperty("accessibleFiles",
            "accessibleFiles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DownloadWidgetDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessibleFiles")
    listOfWidgetAppResponseAdapter.toJson(writer, value.accessibleFiles)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DownloadWidgetDataResponse)"
}
