/*
 * Runs one sync pass per element received by the actor, with channel/message sync and contact sync
 * running concurrently in the syncer's scope. Cancellation is rethrown, any other error goes to
 * the error handler and ends the loop, and syncRequests is cleared either way.
 */
package app.sync

import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ActorScope

class ModelSyncLoopCoroutine(
    private val syncer: ModelSyncer
) {
    suspend fun execute(scope: ActorScope<Unit>) {
        try {
            // Every element received on the channel triggers one sync run
            for (msg in scope.channel) {
                val channelsDeferred = syncer.async {
                    syncer.syncChannelsAndMessages()
                }
                val contactsDeferred = syncer.async {
                    syncer.syncContacts()
                }
                // Waiting for both keeps runs from overlapping, and elements sent meanwhile wait
                // in the channel.
                awaitAll(channelsDeferred, contactsDeferred)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            syncer.errorHandler.onError(e)
        } finally {
            syncer.syncRequests = null
        }
    }
}
