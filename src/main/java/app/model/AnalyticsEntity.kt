/*
 * Holds one analytics event with its creation time and whether and when it was sent to the server.
 */
package app.model

import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

data class AnalyticsEntity(
  val id: String,
  val eventTime: Long = System.currentTimeMillis(),
  val eventType: AnalyticsEventType,
  val sentToServer: Boolean = false,
  val sentToServerDate: Long = 0L
)
