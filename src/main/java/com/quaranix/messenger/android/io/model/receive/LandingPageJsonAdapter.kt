/*
 * Converts LandingPage to and from a JSON object by matching field names against a fixed options
 * table. fromJson stores each field in a local nullable variable and builds the object only after
 * the whole JSON object is read, so the order of fields in the JSON does not matter. The six text
 * fields share one String adapter, and the client type list uses its own nullable list adapter.
 * toJson writes all seven fields back in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LandingPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LandingPage>() {
  /**
   * The order of these names sets the indices that selectName returns below, so adding or
   * reordering a name means moving the matching branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "slug", "typeName", "visibility", "displayName", "clientTypes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "clientTypes")

  override fun fromJson(reader: JsonReader): LandingPage {
    var id: String? = null
    var name: String? = null
    var slug: String? = null
    var typeName: String? = null
    var visibility: String? = null
    var displayName: String? = null
    var clientTypes: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A required field that is present but null fails here with unexpectedNull. A required field
      // that is absent fails only at construction below, with missingProperty.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        3 -> typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName",
            "typeName", reader)
        4 -> visibility = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility",
            "visibility", reader)
        5 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "displayName", reader)
        // clientTypes may be absent or null, and in both cases it stays null in the result.
        6 -> clientTypes = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding every field except slug finishes the loop, then throws
    // missingProperty for slug before any object is built.
    return LandingPage(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
        visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        clientTypes = clientTypes
    )
  }

  override fun toJson(writer: JsonWriter, value: LandingPage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("typeName")
    stringAdapter.toJson(writer, value.typeName)
    writer.name("visibility")
    stringAdapter.toJson(writer, value.visibility)
    writer.name("displayName")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("clientTypes")
    nullableListOfStringAdapter.toJson(writer, value.clientTypes)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("LandingPage").append(')') }
}
