/*
 * Converts a JSON object into a FileMetaDataResponse and back with Moshi. fromJson reads keys in
 * any order into nullable locals, using the options table to choose each field's adapter. It
 * builds the response after the object ends. id, created, modified and entityId are required,
 * while contentType, extension and target may be null or absent; toJson writes all seven keys in
 * table order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FileMetaDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FileMetaDataResponse>() {
  /**
   * selectName returns a key's position in this list, and fromJson's when branches are numbered to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created", "modified", "contentType",
      "extension", "entityId", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by created and modified; both are required, so the result is null-checked after each
   * read.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "created")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contentType")

  /**
   * entityId uses a non-null adapter, whereas target below uses a nullable one, because only
   * entityId is required.
   */
  private val entityIdResponseAdapter: JsonAdapter<EntityIdResponse> =
      moshi.adapter(EntityIdResponse::class.java, emptySet(), "entityId")

  private val nullableTargetResponseAdapter: JsonAdapter<TargetResponse?> =
      moshi.adapter(TargetResponse::class.java, emptySet(), "target")

  /**
   * The capacity is a starting size for the builder, not a limit.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FileMetaDataResponse")
      append(')')
  }

  /**
   * Locals start as null so missing keys can be detected after the loop; a repeated key keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): FileMetaDataResponse {
      var id: String? = null
      var created: Long? = null
      var modified: Long? = null
      var contentType: String? = null
      var extension: String? = null
      var entityId: EntityIdResponse? = null
      var target: TargetResponse? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown keys, such as "size" in {"id":"a","size":3,...}, are skipped together
                  // with their value, so the rest of the object still parses.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  id = stringAdapter.fromJson(reader)
                  // A present but null required value fails immediately, naming the field and the
                  // reader's path.
                  if (id == null) {
                      throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                  }
              }
              1 -> {
                  created = longAdapter.fromJson(reader)
                  if (created == null) {
                      throw com.squareup.moshi.internal.Util.unexpectedNull("created", "created", reader)
                  }
              }
              2 -> {
                  modified = longAdapter.fromJson(reader)
                  if (modified == null) {
                      throw com.squareup.moshi.internal.Util.unexpectedNull("modified", "modified", reader)
                  }
              }
              3 -> contentType = nullableStringAdapter.fromJson(reader)
              4 -> extension = nullableStringAdapter.fromJson(reader)
              5 -> {
                  // A null entityId object is rejected the same way as the other required fields.
                  entityId = entityIdResponseAdapter.fromJson(reader)
                  if (entityId == null) {
                      throw com.squareup.moshi.internal.Util.unexpectedNull("entityId", "entityId", reader)
                  }
              }
              // target is optional, so a JSON null or a missing key leaves it null.
              6 -> target = nullableTargetResponseAdapter.fromJson(reader)
          }
      }
      reader.endObject()
      // A required key that never appeared is still null at this point and throws missingProperty;
      // for example, an object without "entityId" fails here.
      return FileMetaDataResponse(
          id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
          created = created ?: throw com.squareup.moshi.internal.Util.missingProperty("created", "created",
              reader),
          modified = modified ?: throw com.squareup.moshi.internal.Util.missingProperty("modified", "modified",
              reader),
          contentType = contentType,
          extension = extension,
          entityId = entityId ?: throw com.squareup.moshi.internal.Util.missingProperty("entityId", "entityId",
              reader),
          target = target
      )
  }

  /**
   * A null value throws rather than writing JSON null unless the adapter is wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: FileMetaDataResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("created")
      longAdapter.toJson(writer, value_.created)
      writer.name("modified")
      longAdapter.toJson(writer, value_.modified)
      writer.name("contentType")
      nullableStringAdapter.toJson(writer, value_.contentType)
      writer.name("extension")
      nullableStringAdapter.toJson(writer, value_.extension)
      writer.name("entityId")
      entityIdResponseAdapter.toJson(writer, value_.entityId)
      writer.name("target")
      nullableTargetResponseAdapter.toJson(writer, value_.target)
      writer.endObject()
  }
}
