/*
 * Reads and writes WikiArticleWidget as a JSON object, handing each field to an adapter for its
 * type. fromJson accepts names in any order and records which defaulted fields appeared in a bit
 * mask. It then builds the widget through the plain constructor, or through the Kotlin defaults
 * constructor, which it finds by reflection and caches. A null or missing required id raises an
 * error instead of producing a widget.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WikiArticleWidgetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WikiArticleWidget>() {
  /**
   * selectName returns the index of the matched name in this list, 0 to 8, which fromJson
   * dispatches on; an unmatched name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleId", "widgetId", "title",
      "senderName", "created", "modified", "updated", "articleTarget", "senderTarget")

  /**
   * Each value type gets one adapter, shared by every field of that type; the last argument only
   * names a property for error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "articleId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "created")

  private val nullableArticleTargetAdapter: JsonAdapter<ArticleTarget?> =
      moshi.adapter(ArticleTarget::class.java, emptySet(), "articleTarget")

  @Volatile
  private var constructorRef: Constructor<WikiArticleWidget>? = null

  override fun toString(): String = "GeneratedJsonAdapter(WikiArticleWidget)"

  override fun fromJson(reader: JsonReader): WikiArticleWidget {
    var articleId: String? = null
    var widgetId: String? = null
    var title: String? = null
    var senderName: String? = null
    var created: Long? = null
    var modified: Long? = null
    var updated: Long? = null
    var articleTarget: ArticleTarget? = null
    var senderTarget: ArticleTarget? = null
    // All bits start set; bits 2 to 6 stand for title through updated and are cleared when that
    // name is read, so a bit still set later asks for that parameter's default.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null for a required id fails at once, before the rest of the object is read.
        0 -> articleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
            "articleId", reader)
        1 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widgetId", reader)
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          senderName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          created = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          modified = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          updated = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        // The targets have no default values, so they leave the mask alone and stay null when
        // absent.
        7 -> articleTarget = nullableArticleTargetAdapter.fromJson(reader)
        8 -> senderTarget = nullableArticleTargetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 is the starting mask with only bits 2 to 6 cleared, so all five defaulted fields
    // were present and the constructor is called directly; JSON that leaves out only title ends at
    // 0xffffff87 and takes the else branch.
    if (mask == 0xffffff83.toInt()) {
      return WikiArticleWidget(
          articleId = articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
          widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader),
          title = title,
          senderName = senderName,
          created = created,
          modified = modified,
          updated = updated,
          articleTarget = articleTarget,
          senderTarget = senderTarget
      )
    } else {
      // These parameter types follow the defaults constructor's signature: the nine properties,
      // then the mask as an int and a marker argument.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WikiArticleWidget> = this.constructorRef ?:
          WikiArticleWidget::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
              Long::class.javaObjectType, Long::class.javaObjectType, ArticleTarget::class.java,
              ArticleTarget::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Each bit still set among 2 to 6 makes that parameter take its default value; the marker
      // argument is passed as null.
      return localConstructor.newInstance(
          articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
          widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader),
          title,
          senderName,
          created,
          modified,
          updated,
          articleTarget,
          senderTarget,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WikiArticleWidget?) {
    // Null is rejected here; a nullSafe wrapper around this adapter would handle null before this
    // point.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in declaration order whatever its value, each through the same
    // adapter that reads it.
    writer.beginObject()
    writer.name("articleId")
    stringAdapter.toJson(writer, value.articleId)
    writer.name("widgetId")
    stringAdapter.toJson(writer, value.widgetId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("senderName")
    nullableStringAdapter.toJson(writer, value.senderName)
    writer.name("created")
    nullableLongAdapter.toJson(writer, value.created)
    writer.name("modified")
    nullableLongAdapter.toJson(writer, value.modified)
    writer.name("updated")
    nullableLongAdapter.toJson(writer, value.updated)
    writer.name("articleTarget")
    nullableArticleTargetAdapter.toJson(writer, value.articleTarget)
    writer.name("senderTarget")
    nullableArticleTargetAdapter.toJson(writer, value.senderTarget)
    writer.endObject()
  }
}
