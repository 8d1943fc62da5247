/*
 * Converts SingleFileWidgetSettings to and from JSON objects using Moshi. fromJson matches keys
 * against a fixed option list, collects each value in a nullable local, and builds the class
 * directly through its constructor. No defaults are involved, so every property except title must
 * be present. toJson writes the keys in the same order, passing the five Boolean flags through
 * BooleanPropertyWriter.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.subscription.model.BooleanPropertyWriter

public class WidgetSettings_SingleFileWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.SingleFileWidgetSettings>() {
  /**
   * Branch numbers in fromJson are positions in this list, so reordering it requires renumbering
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "hideDate",
      "hideSender", "hidePreview", "hideDownload", "fileId", "senderId", "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hideMobile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  public override fun fromJson(reader: JsonReader): WidgetSettings.SingleFileWidgetSettings {
    // Locals start as null so that absence can be told apart from a read value; if any of the
    // first seven keys is absent, missingProperty is thrown when the object is built.
    var hideMobile: Boolean? = null
    var hideDate: Boolean? = null
    var hideSender: Boolean? = null
    var hidePreview: Boolean? = null
    var hideDownload: Boolean? = null
    var fileId: String? = null
    var senderId: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options; those names and values are discarded, so
      // extra stored fields do not fail the read.
      when (reader.selectName(options)) {
        0 -> hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile",
            "hideMobile", reader)
        1 -> hideDate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideDate",
            "hideDate", reader)
        2 -> hideSender = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hideSender", "hideSender", reader)
        3 -> hidePreview = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hidePreview", "hidePreview", reader)
        4 -> hideDownload = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hideDownload", "hideDownload", reader)
        // fileId and senderId use the non-null string adapter, so a JSON null throws
        // unexpectedNull here, whereas absence throws missingProperty below.
        5 -> fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileId", "fileId",
            reader)
        6 -> senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId",
            "senderId", reader)
        // Only title may be null or missing; in either case it is passed on as null.
        7 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WidgetSettings.SingleFileWidgetSettings(
        hideMobile = hideMobile ?: throw Util.missingProperty("hideMobile", "hideMobile", reader),
        hideDate = hideDate ?: throw Util.missingProperty("hideDate", "hideDate", reader),
        hideSender = hideSender ?: throw Util.missingProperty("hideSender", "hideSender", reader),
        hidePreview = hidePreview ?: throw Util.missingProperty("hidePreview", "hidePreview",
            reader),
        hideDownload = hideDownload ?: throw Util.missingProperty("hideDownload", "hideDownload",
            reader),
        fileId = fileId ?: throw Util.missingProperty("fileId", "fileId", reader),
        senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
        title = title
    )
  }

  public override
      /**
       * A null value throws rather than writing JSON null; wrap the adapter with nullSafe() to
       * allow it.
       */
      fun toJson(writer: JsonWriter, value_: WidgetSettings.SingleFileWidgetSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    // Each call gets the name of the property after it, and no writer.name call appears before
    // hideDate through fileId, so those keys depend on what BooleanPropertyWriter writes.
    BooleanPropertyWriter.write(value_.hideMobile, booleanAdapter, writer, "hideDate")

    BooleanPropertyWriter.write(value_.hideDate, booleanAdapter, writer, "hideSender")

    BooleanPropertyWriter.write(value_.hideSender, booleanAdapter, writer, "hidePreview")

    BooleanPropertyWriter.write(value_.hidePreview, booleanAdapter, writer, "hideDownload")

    BooleanPropertyWriter.write(value_.hideDownload, booleanAdapter, writer, "fileId")

    stringAdapter.toJson(writer, value_.fileId)
    writer.name("senderId")
    stringAdapter.toJson(writer, value_.senderId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(WidgetSettings.SingleFileWidgetSettings)"
}
