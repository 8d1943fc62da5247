/*
 * Reads every stored analytics entity, keeps only the page types in pageEventTypes, and sends them
 * in one call with the access token. Only after a successful call are those entities marked as
 * sent, by entity id.
 */
package app.repository2

import app.mapping.toSendRequests
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Takes the stored visited entities of the tracked page types, sends them in bulk to the server
 * and marks them as received afterwards
 */
class SendVisitedEntitiesLauncher(private val analyticsRepository: AnalyticsEventRepository) {

    /**
     * coroutineScope waits for the launched child, so this returns only after sending ends, and a
     * failure in the child reaches the caller.
     */
    suspend fun sendVisitedEntitiesToServer() {
        coroutineScope {
            launch {
                val accessToken = analyticsRepository.getAccessToken()
                val allAnalyticsEntities = analyticsRepository.dao.getAll()
                val events = allAnalyticsEntities.toSendRequests()

                val pageEvents = events.filter {
                    AnalyticsEventRepository.pageEventTypes.contains(it.payload.entityType)
                }

                // With no page events, no request is made and nothing is marked.
                if (pageEvents.isNotEmpty()) {
                    analyticsRepository.apiCallAnd(
                        block = {
                            analyticsRepository.coyoApiInterface.analyticsEntityVisited(
                                xCoyoToken = accessToken,
                                items = pageEvents
                            )
                        },
                        onSuccess = { response ->
                            analyticsRepository.dao.markSent(pageEvents.map { it.payload.entityId })
                            response.body()
                        }
                    )
                }
            }
        }
    }
}
