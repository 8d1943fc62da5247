/*
 * Converts GlobalSearchGroupedResultResponse to and from a JSON object using Moshi. Each field is
 * handled by a nested adapter obtained from Moshi at construction. fromJson gathers values into
 * nullable locals before building the result, so keys may arrive in any order and unknown keys are
 * skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GlobalSearchGroupedResultResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalSearchGroupedResultResponse>() {

  private val options: JsonReader.Options =
    JsonReader.Options.of("aggregations", "groups", "suggestions")

  private val searchAggregationsResponseAdapter: JsonAdapter<SearchAggregationsResponse> =
    moshi.adapter(SearchAggregationsResponse::class.java, emptySet(), "aggregations")

  private val searchGroupResponseAdapter: JsonAdapter<SearchGroupResponse> =
    moshi.adapter(SearchGroupResponse::class.java, emptySet(), "groups")

  /**
   * The list element type is erased at runtime, so a parameterized List of SuggestionResponse is
   * built to get an adapter that reads each element as that type.
   */
  private val nullableListOfSuggestionResponseAdapter:
    JsonAdapter<List<SuggestionResponse>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        SuggestionResponse::class.java
      ), emptySet(), "suggestions"
    )

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(")
    append("GlobalSearchGroupedResultResponse")
    append(')')
  }

  override fun fromJson(reader: JsonReader): GlobalSearchGroupedResultResponse {
    var aggregations: SearchAggregationsResponse? = null
    var groups: SearchGroupResponse? = null
    var suggestions: List<SuggestionResponse>? = null

    reader.beginObject()

    while (reader.hasNext()) {
      // selectName gives the index in options, 0 for aggregations, 1 for groups, 2 for
      // suggestions, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for aggregations or groups fails at once, naming the field.
        0 -> aggregations = searchAggregationsResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("aggregations", "aggregations", reader)

        1 -> groups = searchGroupResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "groups",
          "groups",
          reader
        )

        // Suggestions may be null or absent, and either case leaves the property null.
        2 -> suggestions = nullableListOfSuggestionResponseAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    // Required fields never seen in the object are reported here as missing; suggestions has no
    // such check.
    return GlobalSearchGroupedResultResponse(
      aggregations = aggregations ?: throw Util.missingProperty(
        "aggregations",
        "aggregations",
        reader
      ),
      groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
      suggestions = suggestions,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    response: GlobalSearchGroupedResultResponse?,
  ) {
    // Writing a null response throws, so the adapter must be wrapped in nullSafe to allow it.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("aggregations")
    searchAggregationsResponseAdapter.toJson(writer, response.aggregations)
    writer.name("groups")
    searchGroupResponseAdapter.toJson(writer, response.groups)
    writer.name("suggestions")
    nullableListOfSuggestionResponseAdapter.toJson(writer, response.suggestions)
    writer.endObject()
  }
}
