/*
 * Holds eight optional string fields about an app, a sender and an item, and Moshi generates the
 * adapter that maps them.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleParams(
  val appSlug: String?,
  val senderId: String?,
  val senderSlug: String?,
  val appId: String?,
  val senderType: String?,
  val appKey: String?,
  val id: String?,
  val slug: String?,
)
