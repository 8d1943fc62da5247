/*
 * Converts the JSON form of a comment to and from CommentResponse with Moshi. The constructor gets
 * one delegate adapter per property type from the given Moshi instance, and fromJson and toJson
 * call them key by key. fromJson matches keys by index against a fixed options list and records in
 * a bitmask which defaultable properties appeared. It then uses either the plain constructor or a
 * cached reflective constructor that applies Kotlin defaults. toJson writes all twelve keys in a
 * fixed order and uses the JSON name _permissions for the permissions property.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CommentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentResponse>() {
  /**
   * Key order is the contract with fromJson, because selectName returns the list index: 0 is id, 8
   * is _permissions and 11 is subscriptionInfo. Inserting or reordering a key means renumbering
   * every when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "author", "created", "modified", "message", "edited", "reportThresholdExceeded",
      "attachments", "_permissions", "likeCountResponse", "target", "subscriptionInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> =
      moshi.adapter(SenderItemResponse::class.java, emptySet(), "author")

  /**
   * Shared by created and modified; a JSON null for either is rejected by the unexpectedNull
   * checks in fromJson.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "created")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Shared by edited and reportThresholdExceeded; javaObjectType gives the boxed Boolean so that
   * null can be represented.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "edited")

  private val nullableListOfAttachmentResponseAdapter:
      JsonAdapter<List<AttachmentResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AttachmentResponse::class.java), emptySet(), "attachments")

  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
      moshi.adapter(PermissionsResponse::class.java, emptySet(), "permissions")

  private val nullableLikeCountResponseAdapter: JsonAdapter<LikeCountResponse?> =
      moshi.adapter(LikeCountResponse::class.java, emptySet(), "likeCountResponse")

  private val commentTargetResponseAdapter: JsonAdapter<CommentTargetResponse> =
      moshi.adapter(CommentTargetResponse::class.java, emptySet(), "target")

  private val nullableSubscriptionInfoResponseAdapter: JsonAdapter<SubscriptionInfoResponse?> =
      moshi.adapter(SubscriptionInfoResponse::class.java, emptySet(), "subscriptionInfo")

  @Volatile
  private var constructorRef: Constructor<CommentResponse>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(CommentResponse)"

  public override fun fromJson(reader: JsonReader): CommentResponse {
    var id: String? = null
    var author: SenderItemResponse? = null
    var created: Long? = null
    var modified: Long? = null
    var message: String? = null
    var edited: Boolean? = null
    var reportThresholdExceeded: Boolean? = null
    var attachments: List<AttachmentResponse>? = null
    var permissions: PermissionsResponse? = null
    var likeCountResponse: LikeCountResponse? = null
    var target: CommentTargetResponse? = null
    var subscriptionInfo: SubscriptionInfoResponse? = null
    // Starts with every bit set. Reading the key of a defaultable property clears its bit even if
    // the value is null: author 0x2, reportThresholdExceeded 0x40, attachments 0x80, permissions
    // 0x100, likeCountResponse 0x200, subscriptionInfo 0x800.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // selectName returned -1 for a key outside options, so both the name and its value are
          // skipped to leave the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for id throws here; an absent id is caught later by
        // missingProperty.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> {
          author = this.nullableSenderItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> created = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        3 -> modified = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modified",
            "modified", reader)
        // message and edited clear no mask bit, so leaving them out never forces the reflective
        // path.
        4 -> message = this.nullableStringAdapter.fromJson(reader)
        5 -> edited = this.nullableBooleanAdapter.fromJson(reader)
        6 -> {
          reportThresholdExceeded = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          attachments = this.nullableListOfAttachmentResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          permissions = this.nullablePermissionsResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          likeCountResponse = this.nullableLikeCountResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> target = this.commentTargetResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("target", "target", reader)
        11 -> {
          subscriptionInfo = this.nullableSubscriptionInfoResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // True only when all six defaultable keys were present: -1 with bits 0x2, 0x40, 0x80, 0x100,
    // 0x200 and 0x800 cleared gives 0xfffff43d, so every argument is passed directly. If author is
    // absent, bit 0x2 stays set and the else branch runs.
    if (mask0 == 0xfffff43d.toInt()) {
      return CommentResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          author = author,
          created = created ?: throw Util.missingProperty("created", "created", reader),
          modified = modified ?: throw Util.missingProperty("modified", "modified", reader),
          message = message,
          edited = edited,
          reportThresholdExceeded = reportThresholdExceeded,
          attachments = attachments,
          permissions = permissions,
          likeCountResponse = likeCountResponse,
          target = target ?: throw Util.missingProperty("target", "target", reader),
          subscriptionInfo = subscriptionInfo,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // Parameter types must match the constructor exactly: primitive long for created and
      // modified, boxed Boolean, raw List, then an Int mask and the marker type.
      if (localConstructor == null) {
        localConstructor = CommentResponse::class.java.getDeclaredConstructor(String::class.java,
            SenderItemResponse::class.java, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, List::class.java, PermissionsResponse::class.java,
            LikeCountResponse::class.java, CommentTargetResponse::class.java,
            SubscriptionInfoResponse::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Each bit still set in mask0 makes the constructor ignore the passed null and use that
      // parameter's default, and the trailing null fills the marker slot. Required properties are
      // checked before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          author,
          created ?: throw Util.missingProperty("created", "created", reader),
          modified ?: throw Util.missingProperty("modified", "modified", reader),
          message,
          edited,
          reportThresholdExceeded,
          attachments,
          permissions,
          likeCountResponse,
          target ?: throw Util.missingProperty("target", "target", reader),
          subscriptionInfo,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommentResponse?): Unit {
    // The nullable parameter only satisfies the JsonAdapter signature; callers that need null
    // output must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("author")
    this.nullableSenderItemResponseAdapter.toJson(writer, value_.author)
    writer.name("created")
    this.longAdapter.toJson(writer, value_.created)
    writer.name("modified")
    this.longAdapter.toJson(writer, value_.modified)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.name("edited")
    this.nullableBooleanAdapter.toJson(writer, value_.edited)
    writer.name("reportThresholdExceeded")
    this.nullableBooleanAdapter.toJson(writer, value_.reportThresholdExceeded)
    writer.name("attachments")
    this.nullableListOfAttachmentResponseAdapter.toJson(writer, value_.attachments)
    // Written under _permissions, the same key fromJson reads, so a round trip keeps the value.
    writer.name("_permissions")
    this.nullablePermissionsResponseAdapter.toJson(writer, value_.permissions)
    writer.name("likeCountResponse")
    this.nullableLikeCountResponseAdapter.toJson(writer, value_.likeCountResponse)
    writer.name("target")
    this.commentTargetResponseAdapter.toJson(writer, value_.target)
    writer.name("subscriptionInfo")
    this.nullableSubscriptionInfoResponseAdapter.toJson(writer, value_.subscriptionInfo)
    writer.endObject()
  }
}
