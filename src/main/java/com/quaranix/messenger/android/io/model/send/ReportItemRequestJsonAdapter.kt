/*
 * Reads and writes ReportItemRequest as a JSON object with the keys targetId, targetType, message
 * and anonymous. Each value is passed to an adapter obtained from the Moshi instance. fromJson
 * collects the fields into nullable locals in whatever key order they arrive, and builds the
 * request only after the object is closed, so a null value or a missing key fails with an error
 * that names the property. toJson writes the same four keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.send

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportItemRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportItemRequest>() {
  /**
   * The key order here sets the indices 0 to 3 that selectName returns in fromJson, so it must
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("targetId", "targetType",
      "message", "anonymous")

  /**
   * Shared by targetId and message, since both are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetId")

  private val targetTypeEnumAdapter: JsonAdapter<TargetTypeEnum> =
      moshi.adapter(TargetTypeEnum::class.java, emptySet(), "targetType")

  /**
   * Looked up as the primitive boolean type, because anonymous is a non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "anonymous")

  override fun fromJson(reader: JsonReader): ReportItemRequest {
    var targetId: String? = null
    var targetType: TargetTypeEnum? = null
    var message: String? = null
    var anonymous: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null throws at once rather
      // than waiting for the missing-property check.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
            "targetId", reader)
        1 -> targetType = targetTypeEnumAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("targetType", "targetType", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> anonymous = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonymous",
            "anonymous", reader)
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, and that throws here; for example,
    // {"targetId":"a"} fails on targetType.
    return ReportItemRequest(
        targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
        targetType = targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        anonymous = anonymous ?: throw Util.missingProperty("anonymous", "anonymous", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReportItemRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetId")
    stringAdapter.toJson(writer, value.targetId)
    writer.name("targetType")
    targetTypeEnumAdapter.toJson(writer, value.targetType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("anonymous")
    booleanAdapter.toJson(writer, value.anonymous)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReportItemRequest)"
}
