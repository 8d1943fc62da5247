/*
 * Wraps one optional contact, user, which defaults to null when the JSON omits it.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommunityMembersResponse (
  val user: ContactResponse? = null
) {
  companion object {
    private val EMPTY = CommunityMembersResponse()
  }
}
