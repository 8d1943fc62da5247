/*
 * Holds a forbidden-error body and exposes its optional remaining block time, given in seconds, in
 * several units, each zero when the time is null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
@Keep
data class ForbiddenErrorResponse(
  val errorCode: String,
  val blockingTimeLeft: Long?,
) {
  /**
   * Each unit is a whole conversion of the same total, not a remainder: 90000 seconds gives 1 day,
   * 25 hours and 1500 minutes.
   */
  val blockedDays
    get() = blockingTimeLeft?.let { seconds -> TimeUnit.SECONDS.toDays(seconds) } ?: 0L
  val blockedHours
    get() = blockingTimeLeft?.let { seconds -> TimeUnit.SECONDS.toHours(seconds) } ?: 0L
  val blockedMinutes
    get() = blockingTimeLeft?.let { seconds -> TimeUnit.SECONDS.toMinutes(seconds) } ?: 0L
  val blockedSeconds
    get() = blockingTimeLeft?.let { seconds -> TimeUnit.SECONDS.toSeconds(seconds) } ?: 0L
}
