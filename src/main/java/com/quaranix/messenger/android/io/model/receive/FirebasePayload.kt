/*
 * Push event payload read from JSON by a generated Moshi adapter; every field may be null, and it
 * implements Serializable.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class FirebasePayload(
  val eventType: EventType?,
  val target: Target?,
  val badgeCount: Int?,
  val affectedObjects: ArrayList<Target>?,
  val localization: Localization?
) : Serializable
