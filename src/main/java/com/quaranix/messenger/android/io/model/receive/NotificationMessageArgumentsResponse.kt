/*
 * Holds up to four optional string arguments from a notification; toString prints each of them,
 * including nulls, in order from s1 to s4.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NotificationMessageArgumentsResponse(
  val s1: String?,
  val s2: String?,
  val s3: String?,
  val s4: String?
) {

  override fun toString(): String =
    "NotificationMessageArgumentsResponse(" +
        "s1=$s1,"+"" +
        " s2=$s2," +
        " s3=$s3," +
        " s4=$s4)"
}
