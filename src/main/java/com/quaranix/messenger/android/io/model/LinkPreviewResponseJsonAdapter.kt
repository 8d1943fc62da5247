/*
 * Converts LinkPreviewResponse to and from JSON with Moshi, using one shared adapter per field
 * type and a fixed key table. Reading walks the object once, storing each known key's value and
 * clearing that key's bit in a mask. It then builds the object directly when all fifteen keys were
 * seen, or otherwise through the Kotlin default-argument constructor so that absent keys get their
 * declared defaults. Writing emits the same fifteen keys in the same order.
 */
package com.quaranix.messenger.android.io.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkPreviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinkPreviewResponse>() {
  /**
   * The order of these keys is the index that selectName returns, and index n maps to mask bit 1
   * shl n in fromJson, so reordering keys means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "url", "tld", "internal", "senderId", "imageBlobUid", "contentType", "name", "imageUrl",
      "thumbnailUrl", "iconUrl", "type", "position")

  /**
   * One adapter is shared by all thirteen String? properties, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "internal")

  /**
   * Boxed Integer, as with the boxed Boolean above, so a JSON null position decodes to null
   * instead of being rejected as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  @Volatile
  private var constructorRef: Constructor<LinkPreviewResponse>? = null

  /**
   * Local values all start null, so mask0 is the only record of whether a null came from the JSON
   * or from an absent key.
   */
  override fun fromJson(reader: JsonReader): LinkPreviewResponse {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var url: String? = null
    var tld: String? = null
    var internal: Boolean? = null
    var senderId: String? = null
    var imageBlobUid: String? = null
    var contentType: String? = null
    var name: String? = null
    var imageUrl: String? = null
    var thumbnailUrl: String? = null
    var iconUrl: String? = null
    var type: String? = null
    var position: Int? = null
    // -1 sets every bit, and bits 0 to 14 each mean the matching key has not been seen yet; JSON
    // holding only title and url clears bits 1 and 3, leaving 0xfffffff5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value, while its bit simply stays
      // cleared.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          tld = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          internal = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          senderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          imageBlobUid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 is -1 with bits 0 to 14 cleared, so equality holds only when all fifteen keys
    // appeared, even with null values, and no defaults are needed.
    return if (mask0 == 0xffff8000.toInt()) {
      // Every parameter was present in the JSON
      LinkPreviewResponse(
          id = id,
          title = title,
          description = description,
          url = url,
          tld = tld,
          internal = internal,
          senderId = senderId,
          imageBlobUid = imageBlobUid,
          contentType = contentType,
          name = name,
          imageUrl = imageUrl,
          thumbnailUrl = thumbnailUrl,
          iconUrl = iconUrl,
          type = type,
          position = position
      )
    } else {
      // Reflective variant of the call
      val localConstructor: Constructor<LinkPreviewResponse> = this.constructorRef ?:
          LinkPreviewResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor to substitute the declared default for each
      // parameter whose bit is still set, so in the title-and-url example position becomes 0 and
      // the rest stay null. An explicit position null clears its bit, so position stays null
      // rather than 0. The final null fills the marker parameter.
      localConstructor.newInstance(
          id,
          title,
          description,
          url,
          tld,
          internal,
          senderId,
          imageBlobUid,
          contentType,
          name,
          imageUrl,
          thumbnailUrl,
          iconUrl,
          type,
          position,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under its key in declaration order; whether a null value appears as null
   * or is dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: LinkPreviewResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)

    writer.name("tld")
    nullableStringAdapter.toJson(writer, value.tld)

    writer.name("internal")
    nullableBooleanAdapter.toJson(writer, value.internal)

    writer.name("senderId")
    nullableStringAdapter.toJson(writer, value.senderId)

    writer.name("imageBlobUid")
    nullableStringAdapter.toJson(writer, value.imageBlobUid)

    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value.contentType)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)

    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value.thumbnailUrl)

    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value.iconUrl)

    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)

    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)

    writer.endObject()
  }

  /**
   * The 43 is only an initial buffer size; the result is
   * GeneratedJsonAdapter(LinkPreviewResponse).
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("LinkPreviewResponse").append(')')
  }
}
