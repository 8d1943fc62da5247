/*
 * Pairs a string id with a numeric download id; EMPTY holds blank values.
 */
package app.model

data class AttachmentDownload(
  @JvmField
  val id: String, val downloadId: Long
) {

  companion object {

    val EMPTY = AttachmentDownload("", 0)
  }
}
