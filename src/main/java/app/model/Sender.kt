/*
 * Describes a sender's identity, display name, colour, image URLs and public status, and can be
 * written with Java serialization.
 */
package app.model

import com.quaranix.messenger.android.io.model.receive.ImageUrls
import java.io.Serializable

data class Sender(
  @JvmField
  val id: String,
  @JvmField
  val slug: String,
  @JvmField
  val created: Long,
  @JvmField
  val modified: Long,
  @JvmField
  val displayName: String?,
  @JvmField
  val displayNameInitials: String?,
  @JvmField
  val color: String?,
  @JvmField
  val senderIsPublic: Boolean,
  @JvmField
  val imageUrls: ImageUrls,
  @JvmField
  val typeName: String?,
  @JvmField
  val externalWorkspaceMember: Boolean?
) : Serializable {

  companion object {
    /**
     * One shared instance with blank or zero required fields and null optional ones; serializing
     * it also needs ImageUrls to be serializable.
     */
    @JvmField
    val EMPTY =
      Sender("", "", 0, 0, null, null, null, senderIsPublic = false, imageUrls = ImageUrls("", ""), typeName = null, externalWorkspaceMember = null)
  }
}
