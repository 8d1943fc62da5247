/*
 * Sends one timeline post built from the view model's attachments, link previews and owner, then
 * reports the outcome by posting to the view model's uiState. It keeps no state beyond its
 * constructor inputs, and run must be called from a coroutine.
 */
package feature.timeline.post

import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemViewModel

class CreateTimelinePostCoroutine(
  private val viewModel: CreateTimelineItemViewModel,
  private val text: String,
  private val channelId: String,
) {

  suspend fun run() {
    try {
      val createResponse = viewModel.interactor.createTimelinePost(
        message = text,
        mentions = listOf(viewModel.ownerId),
        mediaId = channelId,
        attachments = viewModel.mapAttachments(
          viewModel.uploadRepository.fileUploadDao.listUploaded(),
        ),
        linkPreviews = viewModel.linkPreviews.value.orEmpty(),
      )
      // A null response is treated as a failure, the same as an unsuccessful one.
      if (createResponse?.isSuccessful == true) {
        viewModel.uiState.postValue(CreateTimelineItemViewModel.State.COMPLETED)
      } else {
        viewModel.uiState.postValue(CreateTimelineItemViewModel.State.FAILED)
      }
    } catch (error: Throwable) {
      // Because Throwable is caught, a thrown error, cancellation included, goes only to
      // errorHandler and leaves uiState unchanged.
      viewModel.errorHandler.onError(error)
    }
  }
}
