/*
 * Reads and writes ForbiddenErrorResponse as a JSON object with Moshi, passing each field to a
 * nested adapter taken from the supplied Moshi instance. Parsing gathers fields into locals in any
 * key order and only then builds the object, failing if errorCode is absent or null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForbiddenErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForbiddenErrorResponse>() {

  /**
   * Index order here matches the branch numbers in fromJson: 0 is errorCode and 1 is
   * blockingTimeLeft.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "blockingTimeLeft")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorCode")

  private val nullableLongAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaObjectType, emptySet(), "blockingTimeLeft")

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(")
    append("ForbiddenErrorResponse")
    append(')')
  }

  override fun fromJson(reader: JsonReader): ForbiddenErrorResponse {
    var errorCode: String? = null
    var blockingTimeLeft: Long? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> errorCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)

        // A JSON null here is kept, leaving the block time null.
        1 -> blockingTimeLeft = nullableLongAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return ForbiddenErrorResponse(
      errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
      blockingTimeLeft = blockingTimeLeft
    )
  }

  /**
   * A null response is rejected, so callers must wrap this adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, response: ForbiddenErrorResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("errorCode")
    stringAdapter.toJson(writer, response.errorCode)

    writer.name("blockingTimeLeft")
    nullableLongAdapter.toJson(writer, response.blockingTimeLeft)

    writer.endObject()
  }
}
