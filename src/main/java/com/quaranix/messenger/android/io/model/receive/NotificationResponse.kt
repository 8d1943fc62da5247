/*
 * Models one notification as received from the server, with a Moshi-generated adapter;
 * toNotification copies its fields into the app's Notification model.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Notification

@JsonClass(generateAdapter = true)
@Keep
data class NotificationResponse(
  val id: String,
  @Json(name = "author") val author: NotificationAuthorResponse?,
  val messageKey: String,
  val messageArguments: NotificationMessageArgumentsResponse?,
  val created: Long,
  val seen: Boolean,
  val clicked: Boolean,
  val category: String?,
  val excerpt: String?,
  val typeName: String,
  val target: NotificationTargetResponse?
) {

  /**
   * Every field passes through unchanged except targetId, which is read from target.params.id and
   * is null whenever any link of that chain is null.
   */
  fun toNotification(): Notification {
    return Notification(
        id = id,
        author = author,
        messageKey = messageKey,
        messageArguments = messageArguments,
        category = category,
        clicked = clicked,
        seen = seen,
        created = created,
        excerpt = excerpt,
        typeName = typeName,
        targetId = target?.params?.id,
        target = target
    )
  }

  /**
   * Lists all eleven properties in declaration order; author, messageArguments and target print
   * through their own toString.
   */
  override fun toString(): String = "NotificationResponse(" +
      "id=$id," +
      " author=$author," +
      " messageKey=$messageKey," +
      " messageArguments=$messageArguments," +
      " created=$created," +
      " seen=$seen," +
      " clicked=$clicked," +
      " category=$category," +
      " excerpt=$excerpt," +
      " typeName=$typeName," +
      " target=$target)"
}
