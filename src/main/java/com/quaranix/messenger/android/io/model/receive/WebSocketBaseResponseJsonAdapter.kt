/*
 * Reads and writes WebSocketBaseResponse as a JSON object with uid, route and event keys. fromJson
 * records in a bit mask which keys appeared. When all three are present it calls the normal
 * constructor; otherwise it calls the Kotlin default-arguments constructor through reflection, so
 * absent properties get their declared defaults. The route and event adapters come from the given
 * Moshi once, at construction, and the reflective constructor is cached after first use.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketBaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WebSocketBaseResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("uid", "route", "event")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  private val nullableSocketRouteAdapter: JsonAdapter<WebSocketBaseResponse.SocketRoute?> =
      moshi.adapter(WebSocketBaseResponse.SocketRoute::class.java, emptySet(), "route")

  private val nullableSocketEventAdapter: JsonAdapter<WebSocketBaseResponse.SocketEvent?> =
      moshi.adapter(WebSocketBaseResponse.SocketEvent::class.java, emptySet(), "event")

  // Cached default-arguments constructor, used when some properties are absent
  @Volatile
  private var constructorRef: Constructor<WebSocketBaseResponse>? = null

  /**
   * The mask starts as -1 with every bit set; uid, route and event own bits 1, 2 and 4, and each
   * key found clears its bit.
   */
  override fun fromJson(reader: JsonReader): WebSocketBaseResponse {

    // A set bit marks a property that was not present in the JSON
    var mask = -1

    var uid: String? = null

    var route: WebSocketBaseResponse.SocketRoute? = null

    var event: WebSocketBaseResponse.SocketEvent? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present uid must be non-null, so JSON null throws, while an absent uid falls back to
          // the default.
          uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          // A JSON null route is accepted and still clears bit 2, which yields the same null the
          // default would.
          route = nullableSocketRouteAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          event = nullableSocketEventAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 7.inv() is -8, every bit except the low three, so this holds only when all three keys
    // appeared; uid is then known to be non-null.
    if (mask == 7.inv()) {
      return WebSocketBaseResponse(
          uid = uid as String,
          route = route,
          event = event
      )
    }
    // For example, {"uid":"a"} leaves the mask at -2, with bits 2 and 4 still set, so this
    // constructor substitutes null for route and event. The trailing marker type only selects that
    // constructor, and concurrent first calls may each do the lookup before it is cached.
    val localConstructor: Constructor<WebSocketBaseResponse> = constructorRef
        ?: WebSocketBaseResponse::class.java.getDeclaredConstructor(String::class.java,
            WebSocketBaseResponse.SocketRoute::class.java,
            WebSocketBaseResponse.SocketEvent::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // uid may still be null here; its set mask bit makes the constructor use the empty-string
    // default.
    return localConstructor.newInstance(uid, route, event, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: WebSocketBaseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")

    // All three keys are written every time, in this fixed order.
    stringAdapter.toJson(writer, value_.uid)
    writer.name("route")
    nullableSocketRouteAdapter.toJson(writer, value_.route)
    writer.name("event")
    nullableSocketEventAdapter.toJson(writer, value_.event)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WebSocketBaseResponse)"
}
