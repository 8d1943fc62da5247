/*
 * Converts Subscription to and from JSON with Moshi. fromJson gathers values from keys in any
 * order and records, in a bit mask, which properties with defaults were present. If both were
 * present it calls the normal constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, which fills the absent ones from their declared defaults. That
 * reflected constructor is cached in a volatile field shared across calls. toJson writes all five
 * properties in declaration order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("autoSubscribe", "senderId",
      "targetId", "targetType", "userId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoSubscribe")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "senderId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<Subscription>? = null

  override fun fromJson(reader: JsonReader): Subscription? {
    var autoSubscribe: Boolean? = null
    var senderId: String? = null
    var targetId: String? = null
    var targetType: String? = null
    var userId: String? = null
    // Bits are cleared for each defaultable property that was read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          autoSubscribe = nullableBooleanAdapter.fromJson(reader)
          // Bit positions follow constructor parameter positions: autoSubscribe is parameter 0, so
          // bit 0x1; userId is parameter 4, so bit 0x10.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId",
            "senderId", reader)
        2 -> targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
            "targetId", reader)
        3 -> targetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetType",
            "targetType", reader)
        4 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -18 is -1 with bits 0x1 and 0x10 cleared (-1 - 1 - 16), meaning both autoSubscribe and
    // userId were read and no defaults are needed. If only userId was read, mask0 stays -17 and
    // the else branch runs.
    if (mask0 == -18) {
      return Subscription(
          autoSubscribe = autoSubscribe,
          senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
          targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
          targetType = targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
          userId = userId
      )
    } else {
      // Use the synthetic defaults constructor for properties that were not present
      val localConstructor: Constructor<Subscription> = this.constructorRef
          ?: Subscription::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caching skips the getDeclaredConstructor lookup on later calls; the parameter types
            // mirror the five properties plus the Int mask and the marker type of a defaults
            // constructor.
            this.constructorRef = it
          }
      // Required fields are still checked before the call; mask0 tells the constructor which
      // arguments to replace with defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          autoSubscribe,
          senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
          targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
          targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
          userId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Subscription?) {
    // A null instance is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoSubscribe")
    nullableBooleanAdapter.toJson(writer, value.autoSubscribe)
    writer.name("senderId")
    stringAdapter.toJson(writer, value.senderId)
    writer.name("targetId")
    stringAdapter.toJson(writer, value.targetId)
    writer.name("targetType")
    stringAdapter.toJson(writer, value.targetType)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Subscription").append(')')
    }
}
