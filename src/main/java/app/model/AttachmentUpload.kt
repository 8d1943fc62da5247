/*
 * Links an upload id to a channel and an optional attachment id.
 */
package app.model

data class AttachmentUpload(
  val id: String,
  val attachmentId: String? = null,
  val channelId: String
) {

  companion object {

    /**
     * Built only on first read of value.
     */
    val lazyEmpty = lazy { AttachmentUpload("", null, "") }
  }
}
