package app.model

data class SendChannelRead(
  val channelId: String,
  val contactId: String
) {

  companion object {
    /**
     * Placeholder with empty channel and contact ids.
     */
    val EMPTY = SendChannelRead("", "")
  }
}
