/*
 * Carries a pair of string ids, id and optionId, which Moshi reads and writes through its
 * generated adapter and which Java serialization can store.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class PollVotesSelectedAnswersResponse(
  var id: String,
  var optionId: String
) : Serializable {
  companion object {
    val EMPTY = PollVotesSelectedAnswersResponse("", "")
  }
}
