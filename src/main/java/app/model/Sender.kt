package app.model

import com.quaranix.messenger.android.io.model.receive.ImageUrls
import java.io.Serializable

/**
 * Serializable, so every property type, including ImageUrls, must be serializable for a Sender to
 * be written out.
 */
data class Sender(
  val id: String,
  val slug: String,
  val created: Long,
  val modified: Long,
  val displayName: String?,
  val displayNameInitials: String?,
  val color: String?,
  val senderIsPublic: Boolean,
  val imageUrls: ImageUrls,
  val typeName: String?,
  val externalWorkspaceMember: Boolean?
) : Serializable {

  companion object {
    /**
     * Placeholder with empty strings, zero timestamps, null optionals, not public, and empty image
     * URLs.
     */
    val EMPTY =
      Sender("", "", 0, 0, null, null, null, senderIsPublic = false, imageUrls = ImageUrls("", ""), typeName = null, externalWorkspaceMember = null)
  }
}
