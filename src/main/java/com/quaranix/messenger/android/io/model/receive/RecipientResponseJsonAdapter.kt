/*
 * Maps any JSON object to a new RecipientResponse and writes every value back as an empty object.
 * The options list is empty, so selectName returns -1 for each name and every member is skipped.
 * The object's content is therefore dropped, and a subclass instance passed to toJson is also
 * written as {}.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipientResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecipientResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = "GeneratedJsonAdapter(RecipientResponse)"

  override fun fromJson(reader: JsonReader): RecipientResponse {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipientResponse()
  }

  override fun toJson(writer: JsonWriter, value_: RecipientResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
