/*
 * Reads and writes ChannelResponse JSON objects. fromJson matches each key against options,
 * decodes it with the adapter for that field and clears one bit in a mask. After the object
 * closes, the mask picks either the primary constructor or the reflective defaults constructor,
 * which is looked up once and cached in constructorRef. toJson writes all eight keys in a fixed
 * order, and lastMessage goes out under "lastCreatedMessage" so the output reads back through
 * fromJson.
 */
package com.quaranix.messenger.android.io.model.receive

import app.json.adapterOf
import app.json.adapterOfType
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// Code from codegen - kotlin jvm
internal class ChannelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelResponse>() {
  /**
   * The constructor is looked up only when a parse first needs defaults. Volatile makes a
   * reference stored by one thread visible to others, and a race just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ChannelResponse>? = null

  /**
   * The key at index n here is handled by when branch n and clears mask bit 1 shl n, so reordering
   * this list means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "deleted", "updatedId",
      "name", "type", "updated", "members", "lastCreatedMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapterOf(
      String::class.java,
      "id"
      )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapterOf(
      Boolean::class.javaPrimitiveType,
      "deleted"
      )

  private val longAdapter: JsonAdapter<Long> = moshi.adapterOf(
      Long::class.javaPrimitiveType,
      "updatedId"
      )

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapterOf(
      	    String::class.java,
      	    "name"
      	    )

  private val nullableChannelTypeAdapter: JsonAdapter<ChannelType> = moshi.adapterOf(
      ChannelType::class.java,
      	    "type"
      	    )

  private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapterOf(
      	    Long::class.javaObjectType,
      	    "updated"
      	    )

  private val nullableListOfNestedUserAdapter:
      JsonAdapter<List<ChannelResponse.NestedUser>> = moshi.adapterOfType(
      value = Types.newParameterizedType(List::class.java,
          ChannelResponse.NestedUser::class.java),
      name = "members"
      )

  private val nullableMessageResponseAdapter: JsonAdapter<MessageResponse> = moshi.adapterOf(
      MessageResponse::class.java,
      	    "lastMessage"
      	    )

  /**
   * Unknown keys are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ChannelResponse {
    // These initial values reach the object only when their key was read. Otherwise their mask bit
    // stays set, and the defaults constructor substitutes the declared default: a missing
    // "updatedId" yields Long.MIN_VALUE, not 0L.
    var deleted: Boolean? = false
    var updatedId: Long? = 0L
    reader.beginObject()
    // Starts as -1 with every bit set; bits 0 to 7 stand for the eight constructor parameters in
    // declaration order.
    var mask = -1
    var id: String? = null
    var name: String? = null
    var type: ChannelType? = null
    var updated: Long? = null
    var members: List<ChannelResponse.NestedUser>? = null
    var lastMessage: MessageResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null field throws instead of falling back to the
          // default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          updatedId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedId",
              "updatedId", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          // Nullable fields accept an explicit null and still clear their bit, so "name": null
          // produces null rather than the default "".
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          type = nullableChannelTypeAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          updated = nullableLongAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          members = nullableListOfNestedUserAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          lastMessage = nullableMessageResponseAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 is -1 with the low eight bits cleared, meaning all eight keys appeared. If only
    // "members" is missing, bit 0x40 stays set and mask is -192, so this branch is skipped.
    if (mask == -256) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChannelResponse(
          id = id as String,
          deleted = deleted!!,
          updatedId = updatedId!!,
          name = name,
          type = type,
          updated = updated,
          members = members,
          lastMessage = lastMessage
      )
    }
    // Otherwise the synthetic defaults constructor is used, taking the mask so each still-set bit
    // applies that parameter's declared default, for example a missing "id" gets
    // Channel.defaultInstance.id.
    val constructorRef = this.constructorRef ?:
    ChannelResponse::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
        ChannelType::class.java, Long::class.java, List::class.java, MessageResponse::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The argument order must match the getDeclaredConstructor signature above.
    return constructorRef.newInstance(
        id,
        deleted,
        updatedId,
        name,
        type,
        updated,
        members,
        lastMessage,
        mask,
        null
    )
  }

  /**
   * A null value throws; wrapping the adapter in nullSafe() is the way to write null.
   */
  override fun toJson(writer: JsonWriter, value_: ChannelResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in declaration order under the same names options reads, which keeps toJson
    // and fromJson symmetric.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("updatedId")
    longAdapter.toJson(writer, value_.updatedId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableChannelTypeAdapter.toJson(writer, value_.type)
    writer.name("updated")
    nullableLongAdapter.toJson(writer, value_.updated)
    writer.name("members")
    nullableListOfNestedUserAdapter.toJson(writer, value_.members)
    writer.name("lastCreatedMessage")
    nullableMessageResponseAdapter.toJson(writer, value_.lastMessage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChannelResponse)"
}
