/*
 * Pairs a channel id with a contact id; EMPTY holds blank ids.
 */
package app.model

data class SendChannelRead(
  @JvmField
  val channelId: String,
  @JvmField
  val contactId: String
) {

  companion object {
    val EMPTY = SendChannelRead("", "")
  }
}
