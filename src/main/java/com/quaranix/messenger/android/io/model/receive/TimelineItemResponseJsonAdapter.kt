/*
 * Converts TimelineItemResponse objects to and from JSON through Moshi, handing each property to a
 * child adapter that the Moshi instance supplies once, when this adapter is built. fromJson reads
 * the object's names in any order into locals and records in a bitmask which properties with
 * Kotlin defaults actually appeared. It then builds the result through the primary constructor
 * when all of them did, and otherwise through Kotlin's defaults constructor, found by reflection
 * and cached in constructorRef. toJson writes every property back in declaration order under the
 * same names, so "_permissions" on the wire always maps to the permissions property.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TimelineItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineItemResponse>() {
  /**
   * The index of each name here is what selectName returns, so the cases in fromJson rely on this
   * exact order; inserting or moving a name without renumbering those cases would route values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "author", "recipients",
      "typeName", "itemType", "created", "modified", "data", "stickyExpiry", "restricted", "unread",
      "parentPublic", "reportThresholdExceeded", "relevantShare", "attachments", "_permissions",
      "subscriptionInfo", "linkPreviews", "videoPreviews", "commentsResponse", "likeCountResponse")

  /**
   * Shared by id and typeName; the name passed last only labels errors, so reusing the adapter for
   * typeName changes nothing in parsing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val senderItemResponseAdapter: JsonAdapter<SenderItemResponse> =
      moshi.adapter(SenderItemResponse::class.java, emptySet(), "author")

  private val nullableListOfSenderItemResponseAdapter:
      JsonAdapter<List<SenderItemResponse>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, SenderItemResponse::class.java), emptySet(), "recipients")

  private val timelineItemTypeAdapter: JsonAdapter<TimelineItemType> =
      moshi.adapter(TimelineItemType::class.java, emptySet(), "itemType")

  /**
   * Primitive long adapter shared by created and modified, both of which reach the constructor as
   * non-null values.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "created")

  private val nullableTimelineDataAdapter: JsonAdapter<TimelineData?> =
      moshi.adapter(TimelineData::class.java, emptySet(), "data")

  /**
   * Boxed Long type, so a JSON null or an absent stickyExpiry yields a null argument instead of an
   * error.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "stickyExpiry")

  /**
   * One boxed Boolean adapter serves all four optional flags, restricted through
   * reportThresholdExceeded.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "restricted")

  private val nullableRelevantShareResponseAdapter: JsonAdapter<RelevantShareResponse?> =
      moshi.adapter(RelevantShareResponse::class.java, emptySet(), "relevantShare")

  private val nullableListOfAttachmentResponseAdapter:
      JsonAdapter<List<AttachmentResponse>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, AttachmentResponse::class.java), emptySet(), "attachments")

  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
      moshi.adapter(PermissionsResponse::class.java, emptySet(), "permissions")

  private val nullableSubscriptionInfoResponseAdapter: JsonAdapter<SubscriptionInfoResponse?> =
      moshi.adapter(SubscriptionInfoResponse::class.java, emptySet(), "subscriptionInfo")

  private val nullableListOfLinkPreviewResponseAdapter: JsonAdapter<List<LinkPreviewResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkPreviewResponse::class.java),
      emptySet(), "linkPreviews")

  private val nullableListOfVideoPreviewResponseAdapter: JsonAdapter<List<VideoPreviewResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoPreviewResponse::class.java),
      emptySet(), "videoPreviews")

  private val nullableContentResponseOfCommentResponseAdapter:
      JsonAdapter<ContentResponse<CommentResponse>?> = moshi.adapter(Types.newParameterizedType(
      ContentResponse::class.java, CommentResponse::class.java), emptySet(), "commentsResponse")

  private val likeCountResponseAdapter: JsonAdapter<LikeCountResponse> =
      moshi.adapter(LikeCountResponse::class.java, emptySet(), "likeCountResponse")

  @Volatile
  private var constructorRef: Constructor<TimelineItemResponse>? = null

  /**
   * id, author, typeName, itemType, created, modified and likeCountResponse reject an explicit
   * null at once via unexpectedNull; all of them except likeCountResponse are also mandatory, and
   * their absence is reported by missingProperty when the constructor arguments are assembled.
   */
  override fun fromJson(reader: JsonReader): TimelineItemResponse {
    var id: String? = null
    var author: SenderItemResponse? = null
    var recipients: List<SenderItemResponse>? = null
    var typeName: String? = null
    var itemType: TimelineItemType? = null
    var created: Long? = null
    var modified: Long? = null
    var data: TimelineData? = null
    var stickyExpiry: Long? = null
    var restricted: Boolean? = null
    var unread: Boolean? = null
    var parentPublic: Boolean? = null
    var reportThresholdExceeded: Boolean? = null
    var relevantShare: RelevantShareResponse? = null
    var attachments: List<AttachmentResponse>? = null
    var permissions: PermissionsResponse? = null
    var subscriptionInfo: SubscriptionInfoResponse? = null
    var linkPreviews: List<LinkPreviewResponse>? = null
    var videoPreviews: List<VideoPreviewResponse>? = null
    var commentsResponse: ContentResponse<CommentResponse>? = null
    var likeCountResponse: LikeCountResponse? = null
    // Bit n stands for constructor parameter n, counting from 0 at id; a set bit tells the
    // defaults constructor to use the declared default. Starting at -1 sets every bit, and only
    // cases 12 through 20 clear theirs, so only reportThresholdExceeded through likeCountResponse
    // can fall back to defaults.
    var mask0 = -1
    // Throws if the next token is not the start of an object, such as an array or a bare null.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the index of the matched name in options, or -1 when the name is not
      // listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown properties are discarded along with their whole value, nested objects
          // included, unless the reader was configured to fail on unknown names.
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          author = senderItemResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("author", "author", reader)
        }
        2 -> {
          // recipients has no mask bit, so when absent it stays null and is passed as null rather
          // than falling back to a default; the same holds for data through parentPublic.
          recipients = nullableListOfSenderItemResponseAdapter.fromJson(reader)
        }
        3 -> {
          typeName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("typeName", "typeName", reader)
        }
        4 -> {
          itemType = timelineItemTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemType", "itemType", reader)
        }
        5 -> {
          created = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("created", "created", reader)
        }
        6 -> {
          modified = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("modified", "modified", reader)
        }
        7 -> {
          data = nullableTimelineDataAdapter.fromJson(reader)
        }
        8 -> {
          stickyExpiry = nullableLongAdapter.fromJson(reader)
        }
        9 -> {
          restricted = nullableBooleanAdapter.fromJson(reader)
        }
        10 -> {
          unread = nullableBooleanAdapter.fromJson(reader)
        }
        11 -> {
          parentPublic = nullableBooleanAdapter.fromJson(reader)
        }
        12 -> {
          reportThresholdExceeded = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 12, the parameter position of reportThresholdExceeded; the bit is cleared
          // even when the value read is null, so an explicit null overrides the declared default
          // instead of falling back to it.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          relevantShare = nullableRelevantShareResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          attachments = nullableListOfAttachmentResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          permissions = nullablePermissionsResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          subscriptionInfo = nullableSubscriptionInfoResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          linkPreviews = nullableListOfLinkPreviewResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          videoPreviews = nullableListOfVideoPreviewResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          commentsResponse = nullableContentResponseOfCommentResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // The only defaulted property that rejects null: absence leaves bit 20 set and the
          // default applies, but an explicit null throws.
          likeCountResponse = likeCountResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("likeCountResponse", "likeCountResponse", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffe00fff is -1 with bits 12 through 20 cleared, so equality means every defaulted property
    // appeared and the plain constructor suffices. If only attachments was missing, bit 14 stays
    // set, mask0 is 0xffe04fff, and the reflective branch runs so attachments gets its default.
    // Here bit 20 is clear, so likeCountResponse was read and passed its null check, which is why
    // the cast holds.
    return if (mask0 == 0xffe00fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TimelineItemResponse(
        /* id = */ id ?: throw Util.missingProperty("id", "id", reader),
        /* author = */ author ?: throw Util.missingProperty("author", "author", reader),
        /* recipients = */ recipients,
        /* typeName = */ typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
        /* itemType = */ itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
        /* created = */ created ?: throw Util.missingProperty("created", "created", reader),
        /* modified = */ modified ?: throw Util.missingProperty("modified", "modified", reader),
        /* data = */ data,
        /* stickyExpiry = */ stickyExpiry,
        /* restricted = */ restricted,
        /* unread = */ unread,
        /* parentPublic = */ parentPublic,
        /* reportThresholdExceeded = */ reportThresholdExceeded,
        /* relevantShare = */ relevantShare,
        /* attachments = */ attachments,
        /* permissions = */ permissions,
        /* subscriptionInfo = */ subscriptionInfo,
        /* linkPreviews = */ linkPreviews,
        /* videoPreviews = */ videoPreviews,
        /* commentsResponse = */ commentsResponse,
        /* likeCountResponse = */ likeCountResponse as LikeCountResponse
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TimelineItemResponse::class.java.getDeclaredConstructor(String::class.java, SenderItemResponse::class.java,
          List::class.java, String::class.java, TimelineItemType::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, TimelineData::class.java,
          Long::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, RelevantShareResponse::class.java, List::class.java,
          PermissionsResponse::class.java, SubscriptionInfoResponse::class.java, List::class.java,
          List::class.java, ContentResponse::class.java, LikeCountResponse::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0 and the marker; for each
      // set bit the constructor ignores the passed value, null here since that property was never
      // read, and uses the default.
      localConstructor.newInstance(
        /* id = */ id ?: throw Util.missingProperty("id", "id", reader),
        /* author = */ author ?: throw Util.missingProperty("author", "author", reader),
        /* recipients = */ recipients,
        /* typeName = */ typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
        /* itemType = */ itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
        /* created = */ created ?: throw Util.missingProperty("created", "created", reader),
        /* modified = */ modified ?: throw Util.missingProperty("modified", "modified", reader),
        /* data = */ data,
        /* stickyExpiry = */ stickyExpiry,
        /* restricted = */ restricted,
        /* unread = */ unread,
        /* parentPublic = */ parentPublic,
        /* reportThresholdExceeded = */ reportThresholdExceeded,
        /* relevantShare = */ relevantShare,
        /* attachments = */ attachments,
        /* permissions = */ permissions,
        /* subscriptionInfo = */ subscriptionInfo,
        /* linkPreviews = */ linkPreviews,
        /* videoPreviews = */ videoPreviews,
        /* commentsResponse = */ commentsResponse,
        /* likeCountResponse = */ likeCountResponse,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * Writes every property, including those holding null; whether a null value actually appears in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: TimelineItemResponse?) {
    // A null top-level value is rejected here; callers needing null output wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("author")
    senderItemResponseAdapter.toJson(writer, value.author)
    writer.name("recipients")
    nullableListOfSenderItemResponseAdapter.toJson(writer, value.recipients)
    writer.name("typeName")
    stringAdapter.toJson(writer, value.typeName)
    writer.name("itemType")
    timelineItemTypeAdapter.toJson(writer, value.itemType)
    writer.name("created")
    longAdapter.toJson(writer, value.created)
    writer.name("modified")
    longAdapter.toJson(writer, value.modified)
    writer.name("data")
    nullableTimelineDataAdapter.toJson(writer, value.data)
    writer.name("stickyExpiry")
    nullableLongAdapter.toJson(writer, value.stickyExpiry)
    writer.name("restricted")
    nullableBooleanAdapter.toJson(writer, value.restricted)
    writer.name("unread")
    nullableBooleanAdapter.toJson(writer, value.unread)
    writer.name("parentPublic")
    nullableBooleanAdapter.toJson(writer, value.parentPublic)
    writer.name("reportThresholdExceeded")
    nullableBooleanAdapter.toJson(writer, value.reportThresholdExceeded)
    writer.name("relevantShare")
    nullableRelevantShareResponseAdapter.toJson(writer, value.relevantShare)
    writer.name("attachments")
    nullableListOfAttachmentResponseAdapter.toJson(writer, value.attachments)
    // Writes the permissions property under the same "_permissions" name that fromJson reads, so a
    // round trip keeps it.
    writer.name("_permissions")
    nullablePermissionsResponseAdapter.toJson(writer, value.permissions)
    writer.name("subscriptionInfo")
    nullableSubscriptionInfoResponseAdapter.toJson(writer, value.subscriptionInfo)
    writer.name("linkPreviews")
    nullableListOfLinkPreviewResponseAdapter.toJson(writer, value.linkPreviews)
    writer.name("videoPreviews")
    nullableListOfVideoPreviewResponseAdapter.toJson(writer, value.videoPreviews)
    writer.name("commentsResponse")
    nullableContentResponseOfCommentResponseAdapter.toJson(writer, value.commentsResponse)
    writer.name("likeCountResponse")
    likeCountResponseAdapter.toJson(writer, value.likeCountResponse)
    writer.endObject()
  }

  /**
   * 59 is only the builder's initial capacity; the resulting text does not depend on it.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("TimelineItemResponse").append(')')
  }
}
