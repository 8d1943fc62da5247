/*
 * Reads and writes SearchResultEntityResponse JSON with Moshi. fromJson gathers each field into a
 * nullable local. It throws at once if id, displayName or excerpt is an explicit JSON null, and
 * after the object ends it throws if any of those three never appeared. modified, sender and
 * target may be absent or null. toJson writes all six keys in a fixed order and hands nested
 * objects to adapters taken from the same Moshi instance.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchResultEntityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultEntityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName", "excerpt",
      "modified", "sender", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType requests the boxed Long adapter, which can hold null, unlike the primitive long
   * adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "modified")

  private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> =
      moshi.adapter(SenderItemResponse::class.java, emptySet(), "sender")

  private val nullableSearchTargetResponseAdapter: JsonAdapter<SearchTargetResponse?> =
      moshi.adapter(SearchTargetResponse::class.java, emptySet(), "target")

  public override fun toString(): String = "GeneratedJsonAdapter(SearchResultEntityResponse)"

  public override fun fromJson(reader: JsonReader): SearchResultEntityResponse? {
    // Required fields also start as null, so the checks after the loop can tell that a key never
    // appeared.
    var id: String? = null
    var displayName: String? = null
    var excerpt: String? = null
    var modified: Long? = null
    var sender: SenderItemResponse? = null
    var target: SearchTargetResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A key that is present but null fails here with unexpectedNull, unlike an absent key,
        // which fails later with missingProperty.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> displayName = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayName", "displayName", reader)

        2 -> excerpt = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excerpt",
            "excerpt", reader)

        // The nullable fields accept both a missing key and a JSON null, and both leave the local
        // null.
        3 -> modified = this.nullableLongAdapter.fromJson(reader)

        4 -> sender = this.nullableSenderItemResponseAdapter.fromJson(reader)

        5 -> target = this.nullableSearchTargetResponseAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so {"displayName":"a"} is reported as missing id even
    // though excerpt is missing too.
    return SearchResultEntityResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
        excerpt = excerpt ?: throw Util.missingProperty("excerpt", "excerpt", reader),
        modified = modified,
        sender = sender,
        target = target,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchResultEntityResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("displayName")
    this.stringAdapter.toJson(writer, value.displayName)
    writer.name("excerpt")
    this.stringAdapter.toJson(writer, value.excerpt)
    writer.name("modified")
    // A null modified, sender or target is still written under its key; how it appears depends on
    // the writer's null settings.
    this.nullableLongAdapter.toJson(writer, value.modified)
    writer.name("sender")
    this.nullableSenderItemResponseAdapter.toJson(writer, value.sender)
    writer.name("target")
    this.nullableSearchTargetResponseAdapter.toJson(writer, value.target)
    writer.endObject()
  }
}
