/*
 * Requests likes for one file, passing the FILE target type, the session user id and a list
 * holding only its id.
 */
package app.repository2

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.FileDetails

class LikesCall(
  private val repository: FileDetailsRepository,
  private val details: FileDetails
) {

  suspend fun call() = repository.apiInterface.getLikes(
    TargetTypeEnum.FILE.value,
    repository.sharedPrefsStorage.userId,
    listOf(details.id)
  )

}
