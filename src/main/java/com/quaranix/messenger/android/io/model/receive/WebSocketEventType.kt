/*
 * Lists the event kinds a socket message can carry, each tied to a wire string equal to its own
 * name, including a literal NULL entry.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import app.core.EnumLookup
import app.core.EnumValueMapper

@Suppress("unused")
@Keep
enum class WebSocketEventType(val value: String) {
  CREATED("CREATED"),
  DELETED("DELETED"),
  UPDATED("UPDATED"),
  PROCESSING("PROCESSING"),
  FAILED("FAILED"),
  REPORTED("REPORTED"),
  NULL("NULL");

  // Looks up an event type by its wire value.
  companion object : EnumLookup<WebSocketEventType, String> by object :
      EnumValueMapper<WebSocketEventType, String>(values().associateBy { it.value }) {}
}
