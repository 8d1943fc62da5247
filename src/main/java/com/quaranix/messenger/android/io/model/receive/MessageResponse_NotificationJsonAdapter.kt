/*
 * Converts the JSON object with keys "messageKey" and "messageArgs" to Notification and back. The
 * "messageKey" value is read and written as the notificationType property through the adapter
 * Moshi supplies for NotificationType, and "messageArgs" goes through the MessageArgs adapter.
 * fromJson clears one mask bit for each key it reads. It uses the plain constructor only when both
 * keys appeared, and otherwise a cached synthetic constructor that fills in defaults.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.model.receive.MessageResponse.MessageArgs
import com.quaranix.messenger.android.io.model.receive.MessageResponse.Notification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageResponse_NotificationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Notification>() {
  /**
   * The option order fixes the indices that selectName returns: 0 is "messageKey" and 1 is
   * "messageArgs".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageKey", "messageArgs")

  /**
   * This adapter is requested under the property name "notificationType", even though the JSON key
   * is "messageKey".
   */
  private val nullableNotificationTypeAdapter: JsonAdapter<NotificationType?> =
      moshi.adapter(NotificationType::class.java, emptySet(), "notificationType")

  private val nullableMessageArgsAdapter: JsonAdapter<MessageArgs?> =
      moshi.adapter(MessageArgs::class.java, emptySet(), "messageArgs")

  @Volatile
  private var constructorRef: Constructor<Notification>? = null

  override fun fromJson(reader: JsonReader): Notification {
    var notificationType: NotificationType? = null
    var messageArgs: MessageArgs? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          notificationType = nullableNotificationTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // A JSON null here stores null and still clears bit 1, so it overrides the default
          // instead of falling back to it.
          messageArgs = nullableMessageArgsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be used without defaults
    if (mask0 == 0xfffffffc.toInt()) {
      return Notification(
        notificationType = notificationType,
        messageArgs = messageArgs
      )
    }
    // For example, a payload with only "messageKey" leaves mask0 = 0xfffffffd, and the set bit 1
    // makes the constructor use the default for messageArgs.
    val localConstructor: Constructor<Notification> = this.constructorRef ?: Notification::class.java.getDeclaredConstructor(NotificationType::class.java,
        MessageArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
      notificationType,
      messageArgs,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Notification?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageKey")
    nullableNotificationTypeAdapter.toJson(writer, value.notificationType)
    writer.name("messageArgs")
    nullableMessageArgsAdapter.toJson(writer, value.messageArgs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MessageResponse.Notification)"
}
