/*
 * Converts between JSON objects and BlogNewsFeedResponse using Moshi's streaming reader and
 * writer. fromJson matches each key to an index in options and hands its value to a typed adapter.
 * It keeps each result in a nullable local, and once the object closes it throws if any field but
 * sort was never seen. toJson writes the same nine keys in a fixed order, storing blogItems under
 * "content" so that fromJson can read the output back.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BlogNewsFeedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlogNewsFeedResponse>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for
   * totalElements through 8 for content, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalElements",
      "totalPages", "last", "first", "size", "number", "numberOfElements", "sort", "content")

  /**
   * All five integer fields share this one adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalElements")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "last")

  /**
   * Nullable, so a JSON null for sort is stored as null rather than raising an error as it does
   * for every other field.
   */
  private val nullableListOfSortEntityAdapter: JsonAdapter<List<SortEntity>?> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, SortEntity::class.java), emptySet(), "sort")

  private val listOfBlogItemResponseAdapter: JsonAdapter<List<BlogItemResponse>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, BlogItemResponse::class.java), emptySet(),
      "blogItems")

  public override fun fromJson(reader: JsonReader): BlogNewsFeedResponse {
    reader.beginObject()
    // Each local starts as null, so a null after the loop means the key never appeared; a
    // duplicate key overwrites the earlier value.
    var totalElements: Int? = null
    var totalPages: Int? = null
    var last: Boolean? = null
    var first: Boolean? = null
    var size: Int? = null
    var number: Int? = null
    var numberOfElements: Int? = null
    var sort: List<SortEntity>? = null
    var blogItems: List<BlogItemResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to keep the reader positioned on the next
          // key.
          reader.skipValue()
        }
        // An explicit null for a required field fails here at once, for example "totalElements":
        // null throws instead of being treated as absent.
        0 -> totalElements = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("totalElements",
                "totalElements", reader)
        1 -> totalPages = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("totalPages", "totalPages", reader)
        2 -> last = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("last",
                "last", reader)
        3 -> first = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("first",
                "first", reader)
        4 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        5 -> number = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("number", "number", reader)
        6 -> numberOfElements = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("numberOfElements",
                "numberOfElements", reader)
        // There is no null check, so a missing sort and a null sort both leave the field null.
        7 -> sort = nullableListOfSortEntityAdapter.fromJson(reader)
        8 -> blogItems = listOfBlogItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("blogItems", "content",
                reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Any required local still null here was absent from the JSON; an object without "content",
    // for example, throws a missing-property error that names blogItems together with its JSON
    // name content.
    return BlogNewsFeedResponse(
        totalElements = totalElements ?: throw Util.missingProperty("totalElements",
            "totalElements", reader),
        totalPages = totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader),
        last = last ?: throw Util.missingProperty("last", "last", reader),
        first = first ?: throw Util.missingProperty("first", "first", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        numberOfElements = numberOfElements ?: throw Util.missingProperty("numberOfElements",
            "numberOfElements", reader),
        sort = sort,
        blogItems = blogItems ?: throw Util.missingProperty("blogItems", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BlogNewsFeedResponse?) {
    if (value_ == null) {
      // A null value is rejected here instead of being written as JSON null; the message points
      // callers to nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalElements")
    intAdapter.toJson(writer, value_.totalElements)
    writer.name("totalPages")
    intAdapter.toJson(writer, value_.totalPages)
    writer.name("last")
    booleanAdapter.toJson(writer, value_.last)
    writer.name("first")
    booleanAdapter.toJson(writer, value_.first)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("number")
    intAdapter.toJson(writer, value_.number)
    writer.name("numberOfElements")
    intAdapter.toJson(writer, value_.numberOfElements)
    writer.name("sort")
    nullableListOfSortEntityAdapter.toJson(writer, value_.sort)
    writer.name("content")
    listOfBlogItemResponseAdapter.toJson(writer, value_.blogItems)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BlogNewsFeedResponse)"
}
