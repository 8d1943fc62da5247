/*
 * Converts JSON objects to and from LatestBlogArticlesWidgetSettingsResponse with Moshi, reusing
 * five adapters fetched once in the constructor. Unlike the widget response adapter, every field
 * here is optional: an absent name and an explicit JSON null both leave the property null, and no
 * missing-property error is raised. fromJson dispatches on the index of each name in the options
 * table. toJson writes all ten names in that same order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LatestBlogArticlesWidgetSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LatestBlogArticlesWidgetSettingsResponse>() {
  /**
   * The when branches in fromJson follow this order; for example, "_title" is index 8 and
   * "_hashtagLabels" is index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "_app",
      "_articleCount", "_showTeaserImage", "_sourceSelection", "_onlySubscribed",
      "_onlyAutoSubscribed", "_showTeaserText", "_title", "_hashtagLabels")

  /**
   * javaObjectType gives the boxed Boolean class, so the adapter can carry null; it is shared by
   * all five Boolean fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  /**
   * The parameterized type keeps the element type, so list entries are decoded as AppIdResponse
   * rather than as untyped maps.
   */
  private val nullableListOfAppIdResponseAdapter: JsonAdapter<List<AppIdResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppIdResponse::class.java),
      emptySet(), "_app")

  /**
   * This uses the boxed Integer class so that _articleCount can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "_articleCount")

  /**
   * This one adapter serves both _sourceSelection and _title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_sourceSelection")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "_hashtagLabels")

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): LatestBlogArticlesWidgetSettingsResponse {
    // Each variable stays null unless its name appears, so the built object cannot distinguish an
    // absent name from an explicit null.
    var _hideMobile: Boolean? = null
    var _app: List<AppIdResponse>? = null
    var _articleCount: Int? = null
    var _showTeaserImage: Boolean? = null
    var _sourceSelection: String? = null
    var _onlySubscribed: Boolean? = null
    var _onlyAutoSubscribed: Boolean? = null
    var _showTeaserText: Boolean? = null
    var _title: String? = null
    var _hashtagLabels: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made here, unlike the widget adapter, so a JSON null is stored as it
        // stands.
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> _app = nullableListOfAppIdResponseAdapter.fromJson(reader)
        2 -> _articleCount = nullableIntAdapter.fromJson(reader)
        3 -> _showTeaserImage = nullableBooleanAdapter.fromJson(reader)
        4 -> _sourceSelection = nullableStringAdapter.fromJson(reader)
        5 -> _onlySubscribed = nullableBooleanAdapter.fromJson(reader)
        6 -> _onlyAutoSubscribed = nullableBooleanAdapter.fromJson(reader)
        7 -> _showTeaserText = nullableBooleanAdapter.fromJson(reader)
        8 -> _title = nullableStringAdapter.fromJson(reader)
        9 -> _hashtagLabels = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names and their values, including nested structures, are consumed so the loop
          // stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No required-field checks run, so an empty object {} yields an instance with all ten fields
    // null.
    return LatestBlogArticlesWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        _app = _app,
        _articleCount = _articleCount,
        _showTeaserImage = _showTeaserImage,
        _sourceSelection = _sourceSelection,
        _onlySubscribed = _onlySubscribed,
        _onlyAutoSubscribed = _onlyAutoSubscribed,
        _showTeaserText = _showTeaserText,
        _title = _title,
        _hashtagLabels = _hashtagLabels
    )
  }

  override fun toJson(writer: JsonWriter, value: LatestBlogArticlesWidgetSettingsResponse?) {
    if (value == null) {
      // A null value is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    // A null property becomes JSON null; with the writer's serializeNulls off, Moshi drops the
    // name as well, so that field is omitted from the output.
    nullableBooleanAdapter.toJson(writer, value._hideMobile)
    writer.name("_app")
    nullableListOfAppIdResponseAdapter.toJson(writer, value._app)
    writer.name("_articleCount")
    nullableIntAdapter.toJson(writer, value._articleCount)
    writer.name("_showTeaserImage")
    nullableBooleanAdapter.toJson(writer, value._showTeaserImage)
    writer.name("_sourceSelection")
    nullableStringAdapter.toJson(writer, value._sourceSelection)
    writer.name("_onlySubscribed")
    nullableBooleanAdapter.toJson(writer, value._onlySubscribed)
    writer.name("_onlyAutoSubscribed")
    nullableBooleanAdapter.toJson(writer, value._onlyAutoSubscribed)
    writer.name("_showTeaserText")
    nullableBooleanAdapter.toJson(writer, value._showTeaserText)
    writer.name("_title")
    nullableStringAdapter.toJson(writer, value._title)
    writer.name("_hashtagLabels")
    nullableListOfStringAdapter.toJson(writer, value._hashtagLabels)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(LatestBlogArticlesWidgetSettingsResponse)"
}
