/*
 * Converts the JSON object with keys "s1" and "s2" to MessageArgs and back, using one shared
 * nullable String adapter for both values. fromJson records which keys it read in a bit mask. It
 * then picks either the plain constructor or a cached reflective constructor that fills in
 * defaults. toJson always writes both keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.model.receive.MessageResponse.MessageArgs
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageResponse_MessageArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("s1", "s2")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "s1")

  @Volatile
  private var constructorRef: Constructor<MessageArgs>? = null

  override fun fromJson(reader: JsonReader): MessageArgs {
    var s1: String? = null
    var s2: String? = null
    // Starts with every bit set, and reading key i clears bit i, so an explicit JSON null still
    // counts as present and overrides any default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside options return -1 and are skipped with their values, so extra server fields
      // are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          s1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          s2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be used without defaults
    if (mask0 == 0xfffffffc.toInt()) {
      return MessageArgs(
        s1 = s1,
        s2 = s2
      )
    }
    // Reached when a key was absent: if only "s1" was read, mask0 is 0xfffffffe, and the set bit 1
    // tells the synthetic constructor to use the default for s2. The constructor is looked up once
    // and cached in the volatile field, and two concurrent first calls would each store the same
    // lookup result.
    val localConstructor: Constructor<MessageArgs> = this.constructorRef ?: MessageArgs::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
      s1,
      s2,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("s1")
    nullableStringAdapter.toJson(writer, value.s1)
    writer.name("s2")
    nullableStringAdapter.toJson(writer, value.s2)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MessageResponse.MessageArgs)"
}
