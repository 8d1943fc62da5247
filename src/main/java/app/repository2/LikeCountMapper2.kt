/*
 * Unwraps a like-count response keyed by target id and stores the entry whose key equals the
 * file's id on the details; the map, or null, is returned as received.
 */
package app.repository2

import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import retrofit2.Response

class LikeCountMapper2(
  private val details: FileDetails
) {

  fun map(response: Response<Map<String, LikeCountResponse>>): Map<String, LikeCountResponse>? {
    val map: Map<String, LikeCountResponse>? = response.unwrapBody()

    map?.entries?.forEach {
      if (details.id == it.key) {
        details.likeCountResponse = it.value
      }
    }

    return map
  }

}
