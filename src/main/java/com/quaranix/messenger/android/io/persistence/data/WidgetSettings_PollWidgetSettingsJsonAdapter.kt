/*
 * Converts PollWidgetSettings to and from JSON, mixing required and optional values. fromJson
 * reads nine keys into locals and rejects a null or missing hideMobile, question or options. The
 * other six keys may be null or absent and pass straight to the constructor as null. toJson writes
 * all nine keys in the same order as the options list.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.PollWidgetOptionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WidgetSettings_PollWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.PollWidgetSettings>() {
  /**
   * selectName returns each name's position in this list, and the when branches in fromJson depend
   * on it: hideMobile is 0 and options is 8.
   */
  private val options: Options = Options.of("hideMobile", "frozen", "showResults", "anonymous",
      "question", "description", "maxAnswers", "nextOptionId", "options")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hideMobile")

  /**
   * javaObjectType asks for the boxed Boolean, matching the nullable frozen, showResults and
   * anonymous properties this adapter fills.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "frozen")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxAnswers")

  private val listOfPollWidgetOptionResponseAdapter:
      JsonAdapter<List<PollWidgetOptionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PollWidgetOptionResponse::class.java),
      emptySet(), "options")

  override fun toString(): String = "GeneratedJsonAdapter(WidgetSettings.PollWidgetSettings)"

  override fun fromJson(reader: JsonReader): WidgetSettings.PollWidgetSettings {
    var hideMobile: Boolean? = null
    var frozen: Boolean? = null
    var showResults: Boolean? = null
    var anonymous: Boolean? = null
    var question: String? = null
    var description: String? = null
    var maxAnswers: Int? = null
    var nextOptionId: Int? = null
    // Named options_ so it does not shadow the options field that selectName needs; the error
    // calls below report the property as options_ and the JSON key as options.
    var options_: List<PollWidgetOptionResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped with its value; a repeated key replaces the earlier
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile",
            "hideMobile", reader)
        1 -> frozen = nullableBooleanAdapter.fromJson(reader)
        2 -> showResults = nullableBooleanAdapter.fromJson(reader)
        3 -> anonymous = nullableBooleanAdapter.fromJson(reader)
        // Only hideMobile, question and options reject an explicit JSON null here; the other six
        // keys accept null and leave their locals null.
        4 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        5 -> description = nullableStringAdapter.fromJson(reader)
        6 -> maxAnswers = nullableIntAdapter.fromJson(reader)
        7 -> nextOptionId = nullableIntAdapter.fromJson(reader)
        8 -> options_ = listOfPollWidgetOptionResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("options_", "options", reader)
      }
    }
    reader.endObject()
    // Required values are checked in parameter order after the whole object is read; for example,
    // with both question and options absent, the thrown error names question.
    return WidgetSettings.PollWidgetSettings(
        hideMobile = hideMobile ?: throw Util.missingProperty("hideMobile", "hideMobile", reader),
        frozen = frozen,
        showResults = showResults,
        anonymous = anonymous,
        question = question ?: throw Util.missingProperty("question", "question", reader),
        description = description,
        maxAnswers = maxAnswers,
        nextOptionId = nextOptionId,
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: WidgetSettings.PollWidgetSettings?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, `value_`.hideMobile)
    writer.name("frozen")
    nullableBooleanAdapter.toJson(writer, `value_`.frozen)
    writer.name("showResults")
    nullableBooleanAdapter.toJson(writer, `value_`.showResults)
    writer.name("anonymous")
    nullableBooleanAdapter.toJson(writer, `value_`.anonymous)
    writer.name("question")
    stringAdapter.toJson(writer, `value_`.question)
    writer.name("description")
    nullableStringAdapter.toJson(writer, `value_`.description)
    writer.name("maxAnswers")
    nullableIntAdapter.toJson(writer, `value_`.maxAnswers)
    writer.name("nextOptionId")
    nullableIntAdapter.toJson(writer, `value_`.nextOptionId)
    writer.name("options")
    listOfPollWidgetOptionResponseAdapter.toJson(writer, `value_`.options)
    writer.endObject()
  }
}
