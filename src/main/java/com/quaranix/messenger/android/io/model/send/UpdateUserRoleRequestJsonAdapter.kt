/*
 * Reads and writes UpdateUserRoleRequest as a JSON object with one required "role" key, passing
 * the value itself to whatever adapter the Moshi instance supplies for UserRole. Unknown keys are
 * skipped on input.
 */
package com.quaranix.messenger.android.io.model.send

import com.quaranix.messenger.android.io.model.UserRole
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "UNCHECKED_CAST", "DEPRECATION")
internal class UpdateUserRoleRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateUserRoleRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("role")

  private val userRoleAdapter: JsonAdapter<UserRole> =
      moshi.adapter(UserRole::class.java, emptySet(), "role")

  public override fun toString(): String = "GeneratedJsonAdapter(${"UpdateUserRoleRequest"})"

  public override fun fromJson(reader: JsonReader): UpdateUserRoleRequest {
    reader.beginObject()
    var role: UserRole? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for role fails here with unexpectedNull; a missing key instead reaches
        // missingProperty after endObject.
        0 -> role = userRoleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateUserRoleRequest(
        role = role ?: throw Util.missingProperty("role", "role", reader),
    )
  }

  /**
   * A null value_ throws rather than writing JSON null; callers who need null output must use the
   * nullSafe wrapper named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: UpdateUserRoleRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    userRoleAdapter.toJson(writer, value_.role)
    writer.endObject()
  }
}
