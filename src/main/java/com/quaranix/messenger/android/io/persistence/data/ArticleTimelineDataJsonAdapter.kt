/*
 * Converts ArticleTimelineData to and from a JSON object with twelve keys, one per constructor
 * parameter. fromJson fills a nullable local per key, rejecting an explicit null for the six
 * required fields, then checks that each required key was present and builds the object. Because
 * subscriptionInfo has a default value, a bit mask records whether its key was seen. That mask
 * chooses between the plain constructor and the synthetic defaults constructor, which is looked up
 * by reflection and cached. toJson writes every key in declaration order using the same per-type
 * adapters.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.SubscriptionInfoResponse
import app.json.adapterOf
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleTimelineDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleTimelineData>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson; inserting or reordering
   * a name means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "typeName", "title", "created", "articleTarget", "app", "teaserText",
      "teaserImage", "teaserImageWide", "publishDate", "sender", "subscriptionInfo"
  )

  /**
   * One non-null String adapter serves id, typeName and title; likewise one TeaserImage adapter
   * below serves both teaser image keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapterOf(
      type = String::class.java,
      name = "id",
      message = "moshi.adapter(String::cl\u2026, emptySet(),\n      \"id\")"
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapterOf(
      type = Long::class.java,
      name = "created",
      message = "moshi.adapter(Long::clas\u2026tySet(),\n      \"created\")"
  )

  private val nullableArticleTargetAdapter: JsonAdapter<ArticleTarget?> = moshi.adapterOf(
      type = ArticleTarget::class.java,
      name = "articleTarget",
      message = "moshi.adapter(ArticleTar\u2026tySet(), \"articleTarget\")"
  )

  private val appTimelineDataAdapter: JsonAdapter<AppTimelineData> = moshi.adapterOf(
      type = AppTimelineData::class.java,
      name = "app",
      message = "moshi.adapter(AppTimelin\u2026.java, emptySet(), \"app\")"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapterOf(
      type = String::class.java,
      name = "teaserText",
      message = "moshi.adapter(String::cl\u2026emptySet(), \"teaserText\")"
  )

  private val nullableTeaserImageAdapter: JsonAdapter<TeaserImage?> = moshi.adapterOf(
      type = TeaserImage::class.java,
      name = "teaserImage",
      message = "moshi.adapter(TeaserImag\u2026mptySet(), \"teaserImage\")"
  )

  /**
   * Uses the boxed java.lang.Long type because publishDate is nullable; created uses the primitive
   * type instead, and the reflective constructor lookup mirrors this split.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapterOf(
      type = Long::class.javaObjectType,
      name = "publishDate",
      message = "moshi.adapter(Long::clas\u2026mptySet(), \"publishDate\")"
  )

  private val senderItemResponseAdapter: JsonAdapter<SenderItemResponse> = moshi.adapterOf(
      type = SenderItemResponse::class.java,
      name = "sender",
      message = "moshi.adapter(SenderItem\u2026va, emptySet(), \"sender\")"
  )

  private val nullableSubscriptionInfoResponseAdapter:
      JsonAdapter<SubscriptionInfoResponse?> = moshi.adapterOf(
      type = SubscriptionInfoResponse::class.java,
      name = "subscriptionInfo",
      message = "moshi.adapter(Subscripti\u2026et(), \"subscriptionInfo\")"
  )

  /**
   * Caches the synthetic constructor found by reflection; it stays null until the first payload
   * that lacks subscriptionInfo. Volatile publishes the reference across threads; concurrent first
   * calls may each look it up, each storing the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleTimelineData>? = null

  override fun fromJson(reader: JsonReader): ArticleTimelineData {
    var articleId: String? = null
    var typeName: String? = null
    var title: String? = null
    var created: Long? = null
    var articleTarget: ArticleTarget? = null
    var app: AppTimelineData? = null
    var teaserText: String? = null
    var teaserImage: TeaserImage? = null
    var teaserImageWide: TeaserImage? = null
    var publishDate: Long? = null
    var sender: SenderItemResponse? = null
    var subscriptionInfo: SubscriptionInfoResponse? = null
    // Starts with all 32 bits set, meaning every defaultable parameter takes its default; only bit
    // 11, matching subscriptionInfo's index among the twelve parameters, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Required keys throw unexpectedNull when the JSON holds an explicit null, while a missing
      // key is caught later by missingProperty; nullable keys simply accept null. A repeated key
      // overwrites its earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          articleId = stringAdapter.fromJson(reader)
          if (articleId == null) {
            throw Util.unexpectedNull(
                "id", "id", reader
            )
          }
        }

        1 -> {
          typeName = stringAdapter.fromJson(reader)
          if (typeName == null) {
            throw Util.unexpectedNull(
                "typeName", "typeName", reader
            )
          }
        }

        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull(
                "title", "title", reader
            )
          }
        }

        3 -> {
          created = longAdapter.fromJson(reader)
          if (created == null) {
            throw Util.unexpectedNull(
                "created", "created", reader
            )
          }
        }

        4 -> articleTarget = nullableArticleTargetAdapter.fromJson(reader)
        5 -> {
          app = appTimelineDataAdapter.fromJson(reader)
          if (app == null) {
            throw Util.unexpectedNull(
                "app", "app", reader
            )
          }
        }

        6 -> teaserText = nullableStringAdapter.fromJson(reader)
        7 -> teaserImage = nullableTeaserImageAdapter.fromJson(reader)
        8 -> teaserImageWide = nullableTeaserImageAdapter.fromJson(reader)
        9 -> publishDate = nullableLongAdapter.fromJson(reader)
        10 -> {
          sender = senderItemResponseAdapter.fromJson(reader)
          if (sender == null) {
            throw Util.unexpectedNull(
                "sender", "sender", reader
            )
          }
        }

        // Even an explicit null clears the bit, so that null is passed as given rather than
        // defaulted; the field ends up null either way.
        11 -> {
          subscriptionInfo = nullableSubscriptionInfoResponseAdapter.fromJson(reader)
          // Clearing bit 11 tells the constructor not to default subscriptionInfo
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a payload with all twelve keys turns -1 into 0xfffff7ff by clearing bit 0x800,
    // taking the plain branch. Without subscriptionInfo the mask stays -1, so bit 11 tells the
    // synthetic constructor to apply the default null.
    val localMask0 = mask0
    // With every defaulted parameter present the plain constructor is used,
    // otherwise the synthetic one that fills in defaults from the mask
    val result: ArticleTimelineData = if (localMask0 == 0xfffff7ff.toInt()) {
      // The required checks repeat here because the locals are still nullable types; each throws
      // when its key never appeared in the object.
      if (articleId == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (typeName == null) {
        throw Util.missingProperty("typeName", "typeName", reader)
      }
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      }
      if (created == null) {
        throw Util.missingProperty("created", "created", reader)
      }
      if (app == null) {
        throw Util.missingProperty("app", "app", reader)
      }
      if (sender == null) {
        throw Util.missingProperty("sender", "sender", reader)
      }
      val result0 = ArticleTimelineData(
          id = articleId,
          typeName = typeName,
          title = title,
          created = created,
          articleTarget = articleTarget,
          app = app,
          teaserText = teaserText,
          teaserImage = teaserImage,
          teaserImageWide = teaserImageWide,
          publishDate = publishDate,
          sender = sender,
          subscriptionInfo = subscriptionInfo
      )
      result0
    } else {
      // The synthetic constructor takes the twelve declared parameters in order, then the int mask
      // and a marker argument. The types must match the data class exactly, with primitive long
      // for created and boxed Long for publishDate, or getDeclaredConstructor throws
      // NoSuchMethodException.
      val localConstructor: Constructor<ArticleTimelineData> = this.constructorRef ?: ArticleTimelineData::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
              ArticleTarget::class.java, AppTimelineData::class.java,
              String::class.java, TeaserImage::class.java, TeaserImage::class.java, Long::class.javaObjectType,
              SenderItemResponse::class.java, SubscriptionInfoResponse::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Required values are checked after the lookup, so a missing key still throws
      // missingProperty and newInstance never receives a null for them.
      val articleIdParam = articleId ?: throw Util.missingProperty("id", "id", reader)
      val typeNameParam = typeName ?: throw Util.missingProperty("typeName", "typeName", reader)
      val titleParam = title ?: throw Util.missingProperty("title", "title", reader)
      val createdParam = created ?: throw Util.missingProperty("created", "created", reader)
      val appParam = app ?: throw Util.missingProperty("app", "app", reader)
      val senderParam = sender ?: throw Util.missingProperty("sender", "sender", reader)
      // The trailing null fills the marker parameter; localMask0 with bit 11 set makes the
      // constructor ignore the passed subscriptionInfo and use its default.
      val result0 = localConstructor.newInstance(
          articleIdParam, typeNameParam, titleParam, createdParam, articleTarget,
          appParam, teaserText, teaserImage, teaserImageWide, publishDate,
          senderParam, subscriptionInfo, localMask0, null
      )
      result0
    }
    return result
  }

  override fun toJson(
    writer: JsonWriter,
    value: ArticleTimelineData?,
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all twelve keys in declaration order, handing null optional values to their nullable
    // adapters; output key order matches options, though fromJson does not depend on it.
    writer.beginObject()

    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("typeName")
    stringAdapter.toJson(writer, value.typeName)

    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("created")
    longAdapter.toJson(writer, value.created)

    writer.name("articleTarget")
    nullableArticleTargetAdapter.toJson(writer, value.articleTarget)

    writer.name("app")
    appTimelineDataAdapter.toJson(writer, value.app)

    writer.name("teaserText")
    nullableStringAdapter.toJson(writer, value.teaserText)

    writer.name("teaserImage")
    nullableTeaserImageAdapter.toJson(writer, value.teaserImage)

    writer.name("teaserImageWide")
    nullableTeaserImageAdapter.toJson(writer, value.teaserImageWide)

    writer.name("publishDate")
    nullableLongAdapter.toJson(writer, value.publishDate)

    writer.name("sender")
    senderItemResponseAdapter.toJson(writer, value.sender)

    writer.name("subscriptionInfo")
    nullableSubscriptionInfoResponseAdapter.toJson(writer, value.subscriptionInfo)

    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ArticleTimelineData)"
  }
}
