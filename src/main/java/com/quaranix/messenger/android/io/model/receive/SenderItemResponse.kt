/*
 * Holds one sender as read from a server response and converts it into the app's Contact or Sender
 * model; being Serializable, it can also travel through Java serialization.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable
import app.model.Contact
import app.model.Sender

@JsonClass(generateAdapter = true) @Keep
data class SenderItemResponse(
    val id: String,
    val slug: String,
    val created: Long,
    val modified: Long,
    val displayName: String?,
    val displayNameInitials: String?,
    val color: String?,
    val public: Boolean,
    val imageUrls: ImageUrls,
    val typeName: String?,
    val externalWorkspaceMember: Boolean?
): Serializable {

  /**
   * Starts from Contact.EMPTY, so any field not set here keeps that default; null name and
   * initials become empty strings, while color stays nullable.
   */
  fun toContact() =
    Contact.EMPTY.copy(
      id = id,
      displayName = displayName ?: "",
      displayNameInitials = displayNameInitials ?: "",
      color = color,
      avatar = imageUrls.avatar,
      slug = slug,
    )

  /**
   * Arguments are positional, so their order must follow Sender's constructor parameters.
   */
  fun toSender() =
    Sender(
      id,
      slug,
      created,
      modified,
      displayName,
      displayNameInitials,
      color,
      public,
      imageUrls,
      typeName,
      externalWorkspaceMember
    )
}
