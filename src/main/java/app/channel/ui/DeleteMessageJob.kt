/*
 * Deletes a message on the server for the stored user and marks it deleted locally only after a
 * successful response.
 */
package app.channel.ui

import com.quaranix.esa.engage.android.R

class DeleteMessageJob(private val viewModel: ChannelViewModel, private val messageId: String) {

    suspend fun run() {
        val userId = viewModel.sharedPrefsStorage.userId
        val response = viewModel.channelsRepository.deleteMessage(userId, messageId)
        if (response != null && response.isSuccessful) {
            viewModel.channelsRepository.messageDaoWrapper.messageDao.markDeleted(messageId)
        } else {
            // A null or unsuccessful response posts the failure string id instead.
            viewModel.errorMessage.postValue(R.string.messaging_delete_message_failed)
        }
    }
}
