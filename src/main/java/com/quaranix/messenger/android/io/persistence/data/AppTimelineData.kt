/*
 * Record of an app with a required id, key and creation and modification times, plus optional
 * names, sender, slug and settings.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppTimelineData(
  val id: String,
  val created: Long,
  val modified: Long,
  val key: String,
  val name: String?,
  val displayName: String?,
  val senderId: String?,
  val slug: String?,
  val settings: AppSettingsResponse?,
) {

}
