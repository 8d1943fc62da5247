/*
 * Converts the content object of a notification message, where "notification" may be absent or
 * null. Nothing is required here, so fromJson never throws for a missing member: an empty object
 * yields a result with a null notification.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebSocketNotificationContentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebSocketNotificationContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notification")

  private val nullableNotificationResponseAdapter: JsonAdapter<NotificationResponse?> =
      moshi.adapter(NotificationResponse::class.java, emptySet(), "notification")

  override fun fromJson(reader: JsonReader): WebSocketNotificationContentResponse {
    var notification: NotificationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is stored as it is, and a repeated key keeps its last value.
        0 -> notification = nullableNotificationResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebSocketNotificationContentResponse(
        notification = notification
    )
  }

  override fun toJson(writer: JsonWriter, value: WebSocketNotificationContentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notification")
    // The member name is always emitted, even when the notification is null.
    nullableNotificationResponseAdapter.toJson(writer, value.notification)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WebSocketNotificationContentResponse)"
}
