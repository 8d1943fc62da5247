/*
 * Converts the JSON object for a user profile widget to and from UserProfileWidgetResponse.
 * fromJson walks the object's fields once and matches each name against a fixed option list. It
 * hands each value to a delegate adapter taken from the Moshi instance at construction, and the
 * nested settings object goes to the UserProfileWidgetSettingsResponse adapter. All five fields
 * are required when reading, and toJson writes them back in the same fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserProfileWidgetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileWidgetResponse>() {
  /**
   * selectName returns an index into this list, 0 for id through 4 for settings, and the branches
   * in fromJson match on those numbers, so the order here must stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot", "priority", "settings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class
          .java, emptySet(), "id"
      )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
      Int::class.javaPrimitiveType,
      emptySet(), "priority"
      )

  private val userProfileWidgetSettingsResponseAdapter:
      JsonAdapter<UserProfileWidgetSettingsResponse> = moshi
      .adapter(UserProfileWidgetSettingsResponse::class.java, emptySet(), "settings")

  
  override fun fromJson(reader: JsonReader): UserProfileWidgetResponse {
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: UserProfileWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options gives -1, and that field is skipped with its whole value, so in
      // {"id":"a","extra":[1,2]} the "extra" entry is ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A field present as JSON null fails here at once with unexpectedNull; if a name appears
        // twice, the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)

        4 -> settings = userProfileWidgetSettingsResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("settings",
                "settings", reader)

      }
    }
    reader.endObject()
    // Any field never seen is still null and fails here with missingProperty, so an absent key and
    // an explicit null give different errors.
    return UserProfileWidgetResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          key = key ?: throw Util.missingProperty("key", "key", reader),
          slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
          priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
          settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
      )
  }

  
  /**
   * A null value cannot be written as JSON null; callers that need that wrap this adapter with
   * nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, `value`: UserProfileWidgetResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("key")
    stringAdapter.toJson(writer, `value`.key)
    writer.name("slot")
    stringAdapter.toJson(writer, `value`.slot)
    writer.name("priority")
    intAdapter.toJson(writer, `value`.priority)
    writer.name("settings")
    userProfileWidgetSettingsResponseAdapter.toJson(writer, `value`.settings)
    writer.endObject()
  }

  
  override fun toString(): String = "GeneratedJsonAdapter(UserProfileWidgetResponse)"
}
