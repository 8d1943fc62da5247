/*
 * Converts a CommunityMembershipResponse to and from a JSON object whose only known key is status.
 * The status value itself goes through the MembershipStatus adapter taken from Moshi. Reading
 * fails when status is null or absent, and writing rejects a null response.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityMembershipResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommunityMembershipResponse>() {
  /**
   * Makes selectName return 0 for status and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val membershipStatusAdapter: JsonAdapter<MembershipStatus> =
      moshi.adapter(MembershipStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): CommunityMembershipResponse {
    var status: MembershipStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      val name = reader.selectName(options)
      when (name) {
        0 -> {
          // A JSON null fails here at once, and a repeated status key overwrites the earlier
          // value.
          status = membershipStatusAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("status", "status", reader)
        }
        -1 -> {
          // An unknown key is dropped with its whole value, so extra fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null here means the key never appeared; for example, {} throws the missing-property error,
    // not the unexpected-null one.
    return CommunityMembershipResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommunityMembershipResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    membershipStatusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommunityMembershipResponse)"
}
