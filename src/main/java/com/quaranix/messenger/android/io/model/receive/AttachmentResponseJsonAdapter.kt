/*
 * Converts AttachmentResponse to and from JSON through Moshi. fromJson matches each key against
 * options by index, reads it with the adapter for its type, and records in mask0 which optional
 * keys appeared. The mask then decides between calling the primary constructor directly and
 * calling, by reflection, the Kotlin constructor that fills in declared defaults. toJson writes
 * every property back under the same names.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] that uses annotation processing to generate the boilerplate needed to convert
 * between Kotlin objects and JSON.
 */
class AttachmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentResponse>() {
  /**
   * Order matters: selectName returns the index into this list, so position 0 is id and 10 is
   * metadata, matching the when branches and the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "name", "contentType", "length", "created", "modified", "downloadUrl", "fileId",
      "storage", "storageAvailable", "metadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "length")

  private val nullableAttachmentStorageAdapter: JsonAdapter<AttachmentStorage?> =
      moshi.adapter(AttachmentStorage::class.java, emptySet(), "storage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "storageAvailable")

  private val nullableAttachmentMetadataAdapter: JsonAdapter<AttachmentMetadata?> =
      moshi.adapter(AttachmentMetadata::class.java, emptySet(), "metadata")

  /**
   * Filled lazily in fromJson; if two threads parse for the first time at once, both may look the
   * constructor up, and the field keeps whichever is written last.
   */
  @Volatile
  private var constructorRef: Constructor<AttachmentResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AttachmentResponse)"

  override fun fromJson(reader: JsonReader): AttachmentResponse {
    var id: String? = null
    var name: String? = ""
    var contentType: String? = ""
    var length: Long? = 0L
    var created: Long? = 0L
    var modified: Long? = 0L
    var downloadUrl: String? = ""
    var fileId: String? = null
    var storage: AttachmentStorage? = null
    var storageAvailable: Boolean? = null
    var metadata: AttachmentMetadata? = null
    // Every bit starts set, and reading key n clears bit n, so a bit still set later tells the
    // defaults constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no default: an explicit JSON null throws here, and an absent key throws
        // missingProperty after the object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so {"name": null} yields name =
          // null rather than the default empty string.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          length = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          created = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          modified = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          downloadUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          fileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          storage = nullableAttachmentStorageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          storageAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          metadata = nullableAttachmentMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff801 has bits 1 to 10 cleared, meaning every optional key was present and no defaults
    // are needed. With only id and name present, mask0 is 0xfffffffd, so this test fails and the
    // reflective path applies defaults for bits 2 to 10.
    if (mask0 == 0xfffff801.toInt()) {
      return AttachmentResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          contentType = contentType,
          length = length,
          created = created,
          modified = modified,
          downloadUrl = downloadUrl,
          fileId = fileId,
          storage = storage,
          storageAvailable = storageAvailable,
          metadata = metadata
      )
    }
    // The parameter types mirror the primary constructor, followed by the Int mask and the marker
    // type that identify the Kotlin defaults constructor; any mismatch makes the lookup throw.
    val localConstructor: Constructor<AttachmentResponse> = this.constructorRef ?:
        AttachmentResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
            Long::class.javaObjectType, String::class.java, String::class.java,
            AttachmentStorage::class.java, Boolean::class.javaObjectType,
            AttachmentMetadata::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // mask0 is passed as the defaults mask, and null fills the marker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        contentType,
        length,
        created,
        modified,
        downloadUrl,
        fileId,
        storage,
        storageAvailable,
        metadata,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AttachmentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven properties are written in declaration order, whether or not they still hold their
    // defaults.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value.contentType)
    writer.name("length")
    nullableLongAdapter.toJson(writer, value.length)
    writer.name("created")
    nullableLongAdapter.toJson(writer, value.created)
    writer.name("modified")
    nullableLongAdapter.toJson(writer, value.modified)
    writer.name("downloadUrl")
    nullableStringAdapter.toJson(writer, value.downloadUrl)
    writer.name("fileId")
    nullableStringAdapter.toJson(writer, value.fileId)
    writer.name("storage")
    nullableAttachmentStorageAdapter.toJson(writer, value.storage)
    writer.name("storageAvailable")
    nullableBooleanAdapter.toJson(writer, value.storageAvailable)
    writer.name("metadata")
    nullableAttachmentMetadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }
}
