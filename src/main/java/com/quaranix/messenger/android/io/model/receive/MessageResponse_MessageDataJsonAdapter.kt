/*
 * Converts the JSON object with keys "message", "notification" and "deleted" to MessageData and
 * back, passing the nested notification object to the adapter Moshi supplies for Notification.
 * fromJson tracks which keys it read in a bit mask. It uses the plain constructor when all three
 * keys appeared and otherwise a cached synthetic constructor that fills in defaults. toJson writes
 * all three keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.model.receive.MessageResponse.MessageData
import com.quaranix.messenger.android.io.model.receive.MessageResponse.Notification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageResponse_MessageDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "notification", "deleted")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableNotificationAdapter: JsonAdapter<Notification?> =
      moshi.adapter(Notification::class.java, emptySet(), "notification")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "deleted")

  @Volatile
  private var constructorRef: Constructor<MessageData>? = null

  override fun fromJson(reader: JsonReader): MessageData {
    var message: String? = null
    var notification: Notification? = null
    // Starts as false so that the defaults constructor gets a valid primitive when "deleted" is
    // absent; its mask bit then stays set, so the class default is used instead of this false.
    var deleted: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          notification = nullableNotificationAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // Unlike the other two fields, a JSON null here is not stored; it fails with an error
          // naming "deleted".
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be used without defaults
    if (mask0 == 0xfffffff8.toInt()) {
      return MessageData(
        message = message,
        notification = notification,
        deleted = deleted!!
      )
    }
    // The signature is the three property types plus an Int mask and the marker, matching Kotlin's
    // synthetic defaults constructor; for example, a missing "notification" key gives mask0 =
    // 0xfffffffd, which selects its default.
    val localConstructor: Constructor<MessageData> = this.constructorRef ?: MessageData::class.java.getDeclaredConstructor(String::class.java,
        Notification::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
      message,
      notification,
      deleted,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("notification")
    nullableNotificationAdapter.toJson(writer, value.notification)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MessageResponse.MessageData)"
}
