/*
 * Converts a JSON object into a FileDetailsResponse and back using Moshi. One options table fixes
 * an index for each recognised key. fromJson matches each incoming name against that table and
 * reads the value into a local with the adapter for that field's type. It builds the response only
 * after the whole object is consumed. Four fields (id, target, created, modified) must be present
 * and non-null, while the others may be null or missing; toJson writes the fields back under the
 * same key names.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FileDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FileDetailsResponse>() {
  /**
   * Each key's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order; the incoming key "_permissions" fills the permissions field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "folder", "typeName",
      "contentType", "target", "length", "description", "senderId", "displayName", "created",
      "modified", "subscriptionInfo", "parent", "appRoot", "_permissions")

  /**
   * Every adapter is resolved once, when this adapter is built, and is then shared by fromJson and
   * toJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * One nullable String adapter serves name, typeName, contentType, description, senderId and
   * displayName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by folder and appRoot, so both accept true, false or null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "folder")

  private val targetResponseAdapter: JsonAdapter<TargetResponse> =
      moshi.adapter(TargetResponse::class.java, emptySet(), "target")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "length")

  /**
   * This non-null Long adapter serves created and modified; fromJson still checks each result for
   * null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "created")

  private val nullableSubscriptionInfoResponseAdapter: JsonAdapter<SubscriptionInfoResponse?> =
      moshi.adapter(SubscriptionInfoResponse::class.java, emptySet(), "subscriptionInfo")

  private val nullableFileParentResponseAdapter: JsonAdapter<FileParentResponse?> =
      moshi.adapter(FileParentResponse::class.java, emptySet(), "parent")

  /**
   * Reads and writes the value stored under the JSON key "_permissions", not "permissions".
   */
  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
      moshi.adapter(PermissionsResponse::class.java, emptySet(), "permissions")

  /**
   * The capacity is only a starting size, and the builder grows if the text is longer.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FileDetailsResponse").append(')')
  }

  /**
   * Each local starts as null, so the code after the loop can tell a missing key from a present
   * one; if a key appears twice, the later value wins.
   */
  override fun fromJson(reader: JsonReader): FileDetailsResponse {
      var id: String? = null
      var name: String? = null
      var folder: Boolean? = null
      var typeName: String? = null
      var contentType: String? = null
      var target: TargetResponse? = null
      var length: Long? = null
      var description: String? = null
      var senderId: String? = null
      var displayName: String? = null
      var created: Long? = null
      var modified: Long? = null
      var subscriptionInfo: SubscriptionInfoResponse? = null
      var parent: FileParentResponse? = null
      var appRoot: Boolean? = null
      var permissions: PermissionsResponse? = null

      // The loop must stay between beginObject and endObject so the reader is left just after this
      // object for the caller.
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // A key not in options gives -1; its name and its whole value, however nested,
                  // are skipped so the next iteration starts on the following key.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  id = stringAdapter.fromJson(reader)
                  // An explicit JSON null for a required field fails here, with the field name and
                  // the reader's path, before the rest of the object is read.
                  if (id == null) {
                      throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                  }
              }
              1 -> name = nullableStringAdapter.fromJson(reader)
              2 -> folder = nullableBooleanAdapter.fromJson(reader)
              3 -> typeName = nullableStringAdapter.fromJson(reader)
              4 -> contentType = nullableStringAdapter.fromJson(reader)
              5 -> {
                  target = targetResponseAdapter.fromJson(reader)
                  if (target == null) {
                      throw com.squareup.moshi.internal.Util.unexpectedNull("target", "target", reader)
                  }
              }
              // Optional fields such as length stay null whether the key is absent or holds JSON
              // null.
              6 -> length = nullableLongAdapter.fromJson(reader)
              7 -> description = nullableStringAdapter.fromJson(reader)
              8 -> senderId = nullableStringAdapter.fromJson(reader)
              9 -> displayName = nullableStringAdapter.fromJson(reader)
              10 -> {
                  created = longAdapter.fromJson(reader)
                  if (created == null) {
                      throw com.squareup.moshi.internal.Util.unexpectedNull("created", "created", reader)
                  }
              }
              11 -> {
                  modified = longAdapter.fromJson(reader)
                  if (modified == null) {
                      throw com.squareup.moshi.internal.Util.unexpectedNull("modified", "modified", reader)
                  }
              }
              12 -> subscriptionInfo = nullableSubscriptionInfoResponseAdapter.fromJson(reader)
              13 -> parent = nullableFileParentResponseAdapter.fromJson(reader)
              14 -> appRoot = nullableBooleanAdapter.fromJson(reader)
              15 -> permissions = nullablePermissionsResponseAdapter.fromJson(reader)
          }
      }
      reader.endObject()
      // Absent required fields are caught here: {"id":"a","target":{},"created":1} reaches this
      // point with modified still null and throws missingProperty.
      return FileDetailsResponse(
          id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
          name = name,
          folder = folder,
          typeName = typeName,
          contentType = contentType,
          target = target ?: throw com.squareup.moshi.internal.Util.missingProperty("target", "target", reader),
          length = length,
          description = description,
          senderId = senderId,
          displayName = displayName,
          created = created ?: throw com.squareup.moshi.internal.Util.missingProperty("created", "created",
              reader),
          modified = modified ?: throw com.squareup.moshi.internal.Util.missingProperty("modified", "modified",
              reader),
          subscriptionInfo = subscriptionInfo,
          parent = parent,
          appRoot = appRoot,
          permissions = permissions
      )
  }

  /**
   * Writing is not null-safe: a null value throws instead of producing JSON null unless the
   * adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: FileDetailsResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("folder")
      nullableBooleanAdapter.toJson(writer, value_.folder)
      writer.name("typeName")
      nullableStringAdapter.toJson(writer, value_.typeName)
      writer.name("contentType")
      nullableStringAdapter.toJson(writer, value_.contentType)
      writer.name("target")
      targetResponseAdapter.toJson(writer, value_.target)
      writer.name("length")
      nullableLongAdapter.toJson(writer, value_.length)
      writer.name("description")
      nullableStringAdapter.toJson(writer, value_.description)
      writer.name("senderId")
      nullableStringAdapter.toJson(writer, value_.senderId)
      writer.name("displayName")
      nullableStringAdapter.toJson(writer, value_.displayName)
      writer.name("created")
      longAdapter.toJson(writer, value_.created)
      writer.name("modified")
      longAdapter.toJson(writer, value_.modified)
      writer.name("subscriptionInfo")
      nullableSubscriptionInfoResponseAdapter.toJson(writer, value_.subscriptionInfo)
      writer.name("parent")
      nullableFileParentResponseAdapter.toJson(writer, value_.parent)
      writer.name("appRoot")
      nullableBooleanAdapter.toJson(writer, value_.appRoot)
      // Using "_permissions" here matches the options table, so output from toJson can be read
      // back by fromJson.
      writer.name("_permissions")
      nullablePermissionsResponseAdapter.toJson(writer, value_.permissions)
      writer.endObject()
  }
}
