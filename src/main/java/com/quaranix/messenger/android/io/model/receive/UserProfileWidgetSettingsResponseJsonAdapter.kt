/*
 * Converts the JSON settings object of a user profile widget to and from
 * UserProfileWidgetSettingsResponse. The two flags share one Boolean adapter that accepts null.
 * _selectedUser uses a String adapter and is the only required field. fromJson accepts the fields
 * in any order and checks the required one after the object closes, while toJson writes all three
 * in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserProfileWidgetSettingsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileWidgetSettingsResponse>() {
  /**
   * Indexes 0, 1 and 2 are the values the when branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "_showInfo", "_selectedUser")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi
      .adapter(Boolean::class.javaObjectType,
          emptySet(), "_hideMobile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_selectedUser")

  
  override fun fromJson(reader: JsonReader): UserProfileWidgetSettingsResponse {
    var _hideMobile: Boolean? = null
    var _showInfo: Boolean? = null
    var _selectedUser: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A flag that is absent or JSON null stays null, and the constructor accepts that.
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> _showInfo = nullableBooleanAdapter.fromJson(reader)
        // An explicit null for _selectedUser is rejected here, and a missing one after endObject
        // below.
        2 -> _selectedUser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_selectedUser",
            "_selectedUser", reader)

      }
    }
    reader.endObject()
    return UserProfileWidgetSettingsResponse(
          _hideMobile = _hideMobile,
          _showInfo = _showInfo,
          _selectedUser = _selectedUser ?: throw Util.missingProperty("_selectedUser", "_selectedUser", reader)
      )
  }

  
  /**
   * A null value throws instead of writing JSON null; nullSafe wraps the adapter for that case.
   */
  override fun toJson(writer: JsonWriter, `value`: UserProfileWidgetSettingsResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    nullableBooleanAdapter.toJson(writer, `value`._hideMobile)
    writer.name("_showInfo")
    nullableBooleanAdapter.toJson(writer, `value`._showInfo)
    writer.name("_selectedUser")
    stringAdapter.toJson(writer, `value`._selectedUser)
    writer.endObject()
  }

  
  override fun toString(): String = "GeneratedJsonAdapter(UserProfileWidgetSettingsResponse)"
}
