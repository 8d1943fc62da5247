/*
 * Reads and writes SendMessageRequest as a JSON object with the keys clientMessageId, data and
 * attachments. Because attachments has a constructor default, fromJson records in a bit mask
 * whether that key appeared. It then chooses between a direct constructor call and a reflective
 * call to the constructor that applies defaults. data is the only key that must be present and
 * non-null.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendMessageRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMessageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientMessageId", "data",
      "attachments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientMessageId")

  private val messageDataAdapter: JsonAdapter<SendMessageRequest.MessageData> =
      moshi.adapter(SendMessageRequest.MessageData::class.java, emptySet(), "data")

  private val nullableListOfAttachmentAdapter:
      JsonAdapter<List<SendMessageRequest.Attachment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SendMessageRequest.Attachment::class.java), emptySet(), "attachments")

  /**
   * Cached after the first reflective lookup; it is volatile so that a constructor found on one
   * thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SendMessageRequest>? = null

  override fun fromJson(reader: JsonReader): SendMessageRequest {
    var clientMessageId: String? = null
    var data_: SendMessageRequest.MessageData? = null
    var attachments: List<SendMessageRequest.Attachment>? = null
    // All bits start set. Bit 2 matches the third constructor parameter, attachments, and is
    // cleared when that key is read, even if its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check here, so a null or absent clientMessageId simply stays null.
        0 -> clientMessageId = nullableStringAdapter.fromJson(reader)
        1 -> data_ = messageDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        2 -> {
          attachments = nullableListOfAttachmentAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // True only when attachments was present. For example, {"data":{},"attachments":null} clears
    // bit 2 to give 0xFFFFFFFB, so the given null is passed directly. Without the key, mask0 stays
    // -1 and the constructor default applies.
    if (mask0 == 0xFFFFFFFB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SendMessageRequest(
          clientMessageId = clientMessageId,
          data = data_ ?: throw Util.missingProperty("data_", "data", reader),
          attachments = attachments
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SendMessageRequest> = this.constructorRef ?:
          SendMessageRequest::class.java.getDeclaredConstructor(String::class.java,
          SendMessageRequest.MessageData::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The mask tells this constructor which parameters to replace with their defaults, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          clientMessageId,
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          attachments,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys in a fixed order. Whether a null clientMessageId or null attachments
   * appear in the output depends on the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value: SendMessageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientMessageId")
    nullableStringAdapter.toJson(writer, value.clientMessageId)
    writer.name("data")
    messageDataAdapter.toJson(writer, value.data)
    writer.name("attachments")
    nullableListOfAttachmentAdapter.toJson(writer, value.attachments)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SendMessageRequest)"
}
