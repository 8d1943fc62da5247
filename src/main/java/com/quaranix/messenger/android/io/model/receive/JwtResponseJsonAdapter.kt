/*
 * Converts JwtResponse to and from a JSON object with a single token name. The token is optional:
 * both {} and {"token": null} give a null token, and unknown names are skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JwtResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JwtResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

  override fun fromJson(reader: JsonReader): JwtResponse {
    // With a repeated name the last value wins, e.g. tokens "a" then "b" keep "b".
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unmatched name and then its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JwtResponse(
        token = token
        )
  }

  override fun toJson(writer: JsonWriter, value_: JwtResponse?) {
    // A null JwtResponse is refused, though a null token inside it is written normally.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JwtResponse)"
}
