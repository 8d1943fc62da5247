/*
 * Sends a like, or a dislike when like is false, for a file through the view model's likes
 * repository, suspending until that call returns.
 */
package app.feature.fileDetails

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

suspend fun likeDislikeItemCoroutine(
    like: Boolean,
    viewModel: FileDetailsViewModel,
    fileId: String,
    localId: String
) {
    when {
        like -> {
            viewModel.likesRepository.likeItem(TargetTypeEnum.FILE, fileId, localId)
        }

        else -> viewModel.likesRepository.dislikeItem(TargetTypeEnum.FILE, fileId, localId)
    }
}
