/*
 * Requests comments for one file, sending the FILE target type, the session user id and a
 * one-element list holding its id.
 */
package app.repository2

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.FileDetails

class CommentCountCall(
  private val repository: FileDetailsRepository,
  private val details: FileDetails
) {

  suspend fun call() = repository.apiInterface.getComments(
    TargetTypeEnum.FILE.value,
    repository.sharedPrefsStorage.userId,
    listOf(details.id)
  )

}
