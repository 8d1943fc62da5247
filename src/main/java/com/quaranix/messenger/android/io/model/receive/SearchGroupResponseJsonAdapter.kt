/*
 * Converts between JSON objects and SearchGroupResponse with Moshi. fromJson matches each key
 * against a fixed names table by index, decodes its value with one shared list adapter into a
 * local variable, and builds the result only after the object closes. toJson writes all six keys
 * in a fixed order. Both directions depend on the order of the names table matching the index
 * branches in fromJson.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchGroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchGroupResponse>() {
  /**
   * selectName returns a key's position in this list, so "file" is branch 0 and "workspace" is
   * branch 5; reordering these names without reordering the when branches would put lists into the
   * wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file", "blog-article",
      "wiki-article", "timeline-item", "page", "workspace")

  /**
   * One adapter serves all six keys because every property has the same nullable list type; "file"
   * is only the property label handed to Moshi's lookup.
   */
  private val nullableListOfSearchResultEntityResponseAdapter:
      JsonAdapter<List<SearchResultEntityResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultEntityResponse::class.java),
      emptySet(), "file")

  public override fun toString(): String = "GeneratedJsonAdapter(SearchGroupResponse)"

  public override fun fromJson(reader: JsonReader): SearchGroupResponse? {
    var file: List<SearchResultEntityResponse>? = null
    var blogArticle: List<SearchResultEntityResponse>? = null
    var wikiArticle: List<SearchResultEntityResponse>? = null
    var timelineItem: List<SearchResultEntityResponse>? = null
    var page: List<SearchResultEntityResponse>? = null
    var communities: List<SearchResultEntityResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "timeline-item" gives 3, and a key not in the table gives -1.
      when (reader.selectName(this.options)) {
        // If a key appears twice, the later value overwrites the earlier one. A JSON null leaves
        // the property null.
        0 -> file = this.nullableListOfSearchResultEntityResponseAdapter.fromJson(reader)

        1 -> blogArticle = this.nullableListOfSearchResultEntityResponseAdapter.fromJson(reader)

        2 -> wikiArticle = this.nullableListOfSearchResultEntityResponseAdapter.fromJson(reader)

        3 -> timelineItem = this.nullableListOfSearchResultEntityResponseAdapter.fromJson(reader)

        4 -> page = this.nullableListOfSearchResultEntityResponseAdapter.fromJson(reader)

        5 -> communities = this.nullableListOfSearchResultEntityResponseAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Keys that never appeared keep their initial null, so an empty object {} yields a
    // SearchGroupResponse whose six lists are all null.
    reader.endObject()
    return SearchGroupResponse(
        file = file,
        blogArticle = blogArticle,
        wikiArticle = wikiArticle,
        timelineItem = timelineItem,
        page = page,
        communities = communities,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchGroupResponse?) {
    // A null value throws here rather than writing a JSON null; callers that need nulls must use
    // the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A key is written even when its list is null; whether it then shows as "file":null depends on
    // the writer's serializeNulls setting.
    writer.name("file")
    this.nullableListOfSearchResultEntityResponseAdapter.toJson(writer, value.file)
    writer.name("blog-article")
    this.nullableListOfSearchResultEntityResponseAdapter.toJson(writer, value.blogArticle)
    writer.name("wiki-article")
    this.nullableListOfSearchResultEntityResponseAdapter.toJson(writer, value.wikiArticle)
    writer.name("timeline-item")
    this.nullableListOfSearchResultEntityResponseAdapter.toJson(writer, value.timelineItem)
    writer.name("page")
    this.nullableListOfSearchResultEntityResponseAdapter.toJson(writer, value.page)
    // The communities property goes out under "workspace", the same name fromJson reads at index
    // 5, so a round trip keeps the list.
    writer.name("workspace")
    this.nullableListOfSearchResultEntityResponseAdapter.toJson(writer, value.communities)
    writer.endObject()
  }
}
