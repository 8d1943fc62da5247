/*
 * Holds a channel id and a message id until invoked, then asks the API to delete that message,
 * passing the channel id as senderId.
 */
package app.repository

class DeleteMessageContinuation(
    private val repository: ChannelsRepository,
    private val channelId: String,
    private val messageId: String
) {

    suspend operator fun invoke() = repository.coyoApiInterface.deleteChatMessage(
        senderId = channelId,
        messageId = messageId
    )
}
