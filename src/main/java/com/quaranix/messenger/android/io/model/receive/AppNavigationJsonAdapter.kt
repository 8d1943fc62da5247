/*
 * Converts AppNavigation to and from a JSON object with keys name and apps. The values are handled
 * by Moshi adapters for a nullable string and a list of strings.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppNavigationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppNavigation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "apps")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "apps")

  override fun fromJson(reader: JsonReader): AppNavigation {
    var name: String? = null
    var apps: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // name accepts JSON null and stays null when the key is absent.
        0 -> name = nullableStringAdapter.fromJson(reader)
        // apps may be missing but not null: {"apps": null} throws, while {} yields an empty list
        // through the fallback below.
        1 -> apps = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apps", "apps", reader)
        -1 -> {
          reader.skipName()
          // Other keys are skipped whole, name and value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppNavigation(
        name = name,
        apps = apps ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value: AppNavigation?) {
    // Null values are refused, and the message points to nullSafe() for nullable use.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("apps")
    // apps is always written, as an empty array when the list is empty.
    listOfStringAdapter.toJson(writer, value.apps)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AppNavigation").append(')')
    }
}
