/*
 * Wraps an optional params object that SearchTargetResponseJsonAdapter reads and writes as JSON.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchTargetResponse(
  val params: SearchTargetParamsResponse?
)
