package app.feed

import app.logging.Logger2
import kotlinx.coroutines.withContext

class SendCommentJob(
    private val viewModel: CommentsViewModel,
    private val text: String,
    private val onSent: () -> Unit
) {
    suspend fun run() {
        val fileUploads = viewModel.attachmentDaoWrapper.fileUploadDao.listUploaded()

        val fileUploadList = viewModel.attachmentsToSend(fileUploads)
        // Without a target nothing is posted.
        val target = viewModel.currentTarget.value ?: return

        try {
            val response = viewModel.commentsInteractor.postComment(
                target.targetType,
                viewModel.sharedPrefsStorage.userId,
                target.realTargetId,
                text,
                fileUploadList
            )

            // An unsuccessful response is not treated as an error, so onSent still runs.
            if (response.isSuccessful) {
                Logger2.info("Comment sent successfully: " + response.body())
            }
            // onSent is always invoked on uiContext, whatever context run() was called from.
            withContext(viewModel.uiContext) {
                onSent.invoke()
            }
        } catch (e: Exception) {
            viewModel.errorHandler.onError(e)
        } finally {
            // Runs after success and failure alike. It keeps only files whose serverUid was not part
            // of this send. postValue is used because this may run off the main thread.
            val currentFiles = viewModel.fileUploads.value ?: ArrayList()
            val pendingUploads = currentFiles.filter { fileUploadEntity ->
                fileUploadList.none { it.uid == fileUploadEntity.serverUid }
            }
            viewModel.fileUploads.postValue(ArrayList(pendingUploads))

        }
    }
}
