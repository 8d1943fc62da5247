/*
 * Converts between a JSON object and ChannelResponse.NestedUser using Moshi, handing each value to
 * a per-type adapter built once from the shared Moshi instance. fromJson matches keys against the
 * options table and rejects explicit nulls. It also clears one bit of mask0 for each optional
 * property it reads. When all five optional properties appear, it calls the plain constructor.
 * Otherwise it calls a reflectively found constructor that takes the mask and fills absent
 * parameters with their Kotlin defaults, caching that constructor in constructorRef.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelResponse_NestedUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelResponse.NestedUser>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so the order of these
   * names and of those branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "role",
      "active", "deleted", "muted", "unreadCount")

  private val contactResponseAdapter: JsonAdapter<ContactResponse> =
      moshi.adapter(ContactResponse::class.java, emptySet(), "contactResponse")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "role")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "unreadCount")

  @Volatile
  private var constructorRef: Constructor<ChannelResponse.NestedUser>? = null

  override fun fromJson(reader: JsonReader): ChannelResponse.NestedUser {
    var contactResponse: ContactResponse? = null
    var role: String? = null
    // These starting values are only placeholders: when a key is absent its mask bit stays set and
    // the constructor's own default is used instead.
    var active: Boolean? = false
    var deleted: Boolean? = false
    var muted: Boolean? = false
    var unreadCount: Long? = 0L
    // Starts as all ones. Reading role clears bit 1, active bit 2, deleted bit 3, muted bit 4 and
    // unreadCount bit 5. Bit 0 and the higher bits are never cleared.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          contactResponse = contactResponseAdapter.fromJson(reader)
          // An explicit JSON null throws here instead of falling back to a default.
          if (contactResponse == null) {
            throw Util.unexpectedNull("contactResponse", "user",
                reader)
          }
        }
        1 -> {
          role = stringAdapter.fromJson(reader)
          if (role == null) {
            throw Util.unexpectedNull("role", "role",
                reader)
          }
          // 0xfffffffd clears bit 1, marking role as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          active = booleanAdapter.fromJson(reader)
          if (active == null) {
            throw Util.unexpectedNull("active", "active",
                reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          deleted = booleanAdapter.fromJson(reader)
          if (deleted == null) {
            throw Util.unexpectedNull("deleted", "deleted",
                reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          muted = booleanAdapter.fromJson(reader)
          if (muted == null) {
            throw Util.unexpectedNull("muted", "muted",
                reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          unreadCount = longAdapter.fromJson(reader)
          if (unreadCount == null) {
            throw Util.unexpectedNull("unreadCount", "unreadCount",
                reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 means bits 1 to 5 are all cleared, so every optional key was seen. For example, a
    // payload lacking "muted" leaves bit 4 set, giving 0xffffffd1, and the else branch runs.
    return if (mask0 == 0xffffffc1.toInt()) {
      // "user" has no fallback in either branch. A missing key throws missingProperty.
      if (contactResponse == null) {
        throw Util.missingProperty("contactResponse", "user", reader)
      }
      ChannelResponse.NestedUser(
              contactResponse,
              role as String,
              active as Boolean,
              deleted as Boolean,
              muted as Boolean,
              unreadCount as Long
      )
    } else {
      // The lookup runs only while constructorRef is null. Two first calls at the same time may
      // both look it up, and the last write is kept.
      val localConstructor: Constructor<ChannelResponse.NestedUser> =
          this.constructorRef ?:
              ChannelResponse.NestedUser::class.java.getDeclaredConstructor(ContactResponse::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The mask tells the constructor which parameters to replace with defaults, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
              contactResponse ?: throw Util.missingProperty("contactResponse", "user", reader),
              role,
              active,
              deleted,
              muted,
              unreadCount,
              mask0,
              null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ChannelResponse.NestedUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, including false and zero values, in the same fixed order.
    writer.beginObject()
    writer.name("user")
    contactResponseAdapter.toJson(writer, value.contactResponse)
    writer.name("role")
    stringAdapter.toJson(writer, value.role)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value.deleted)
    writer.name("muted")
    booleanAdapter.toJson(writer, value.muted)
    writer.name("unreadCount")
    longAdapter.toJson(writer, value.unreadCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter")
      append('(')
      append("ChannelResponse.NestedUser")
      append(')')
  }
}
