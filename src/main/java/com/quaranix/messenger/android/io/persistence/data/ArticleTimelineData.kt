/*
 * Holds one article entry of a timeline; the generated-adapter annotation pairs it with
 * ArticleTimelineDataJsonAdapter, which reads and writes these fields.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.SubscriptionInfoResponse
import com.squareup.moshi.JsonClass

/**
 * subscriptionInfo is the only defaulted parameter and the only mutable one; the adapter's mask
 * tracks just this parameter.
 */
@JsonClass(generateAdapter = true)
data class ArticleTimelineData(
  val id: String,
  val typeName: String,
  val title: String,
  val created: Long,
  val articleTarget: ArticleTarget?,
  val app: AppTimelineData,
  val teaserText: String?,
  val teaserImage: TeaserImage?,
  val teaserImageWide: TeaserImage?,
  val publishDate: Long?,
  val sender: SenderItemResponse,
  var subscriptionInfo: SubscriptionInfoResponse? = null,
)
