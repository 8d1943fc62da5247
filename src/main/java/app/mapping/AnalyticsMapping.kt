package app.mapping

import app.core.toIso8601
import app.model.AnalyticsEntity
import com.quaranix.messenger.android.io.model.send.AnalyticsPayloadRequest
import com.quaranix.messenger.android.io.model.send.AnalyticsSendRequest

/**
 * The stored analytics events as the server takes them: the event's time in ISO 8601 and the
 * entity it concerns.
 */
fun List<AnalyticsEntity>.toSendRequests(): List<AnalyticsSendRequest> = map {
    AnalyticsSendRequest(
        time = it.eventTime.toIso8601(),
        payload = AnalyticsPayloadRequest(entityId = it.id, entityType = it.eventType)
    )
}
