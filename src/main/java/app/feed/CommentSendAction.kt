package app.feed

import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import kotlinx.coroutines.launch

/**
 * Posts [message] with [attachments] as a comment on the view model's current target, written by
 * the signed-in user.
 */
suspend fun CommentsViewModel.postComment(message: String, attachments: List<SendMessageRequest.Attachment>) {
    val target = currentTarget.value ?: return
    commentsInteractor.postComment(
        targetType = target.targetType,
        message = message,
        targetId = target.realTargetId,
        parentId = sharedPrefsStorage.userId,
        attachments = attachments
    )
}

/**
 * The send button of the comment screen's input box: posts the typed text with the uploaded
 * attachments, then clears the input and the uploads (CommentsFragment.sendComment).
 */
class CommentSendAction(private val fragment: CommentsFragment) : (String, Boolean) -> Unit {
    override fun invoke(message: String, uploadingAttachments: Boolean) {
        val viewModel = fragment.getViewModel()
        // Taken before the uploads are cleared below.
        val attachments = viewModel.attachmentsToSend(viewModel.visibleUploads.value.orEmpty())
        if (message.isNotBlank() || attachments.isNotEmpty()) {
            viewModel.launch { viewModel.postComment(message, attachments) }
        }
        fragment.sendComment()
    }
}
