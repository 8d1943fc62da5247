/*
 * Pages items backward and forward at the same time and streams one mapped result per received
 * page through a single result channel. startSync launches a coroutine that creates an actor, then
 * starts two async tasks that run runSync for each direction. Each runSync hands every response to
 * that actor and builds its next fetch from the cursor of the page it just received. The actor
 * maps each response into the result channel and completes a deferred when it stops. The result
 * channel is closed only after both directions finish and that deferred completes.
 */
package app.sync

import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.SortDirection
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import retrofit2.Response
import app.logging.Logger2

/**
 * T supplies the updatedId values used as cursors, and R is the value emitted for each received
 * page.
 */
abstract class BaseSyncer<T : Updatable, R>(dispatcher: CoroutineContext) : CoroutineScope {

    private val context: CoroutineContext = dispatcher

    /**
     * Read on every access, so after startSync replaces job, coroutines launched from then on
     * become children of the caller's job.
     */
    override val coroutineContext: CoroutineContext
        get() = context + job

    /**
     * Used only until startSync assigns the caller's job.
     */
    private var job: Job = SupervisorJob()

    abstract fun hasForward(): Boolean
    abstract fun hasBackward(): Boolean

    abstract fun fetchForward(): Deferred<Response<ContentResponse<T>>?>
    abstract fun fetchBackward(): Deferred<Response<ContentResponse<T>>?>

    abstract fun fetchPage(
        direction: SortDirection,
        cursorFrom: Long?,
        cursorTo: Long?
    ): Deferred<Response<ContentResponse<T>>?>

    /**
     * Also receives null when a fetch returns null, because runSync sends every result before
     * checking it.
     */
    abstract fun mapResponse(it: Response<ContentResponse<T>>?): R

    /**
     * Checked after each page that is not the last, with that page's direction; returning false
     * stops only that direction and leaves the sink open.
     */
    open fun shouldContinue(direction: SortDirection?): Boolean = true

    /**
     * Non-null body assumed. BACKWARD (DESC) takes the smallest updated id, FORWARD (ASC) the largest; an empty page or
     * unknown direction yields Long.MIN_VALUE.
     */
    internal fun getCursorId(response: Response<ContentResponse<T>>): Long {
        val responseSplitUids = response.body()!!.content.map { it.updatedId }

        // For example, updated ids 5, 9 and 3 give 3 going BACKWARD and 9 going FORWARD.
        return when (response.getSortDirection()) {
            SortDirection.BACKWARD -> responseSplitUids.minOrNull()
            SortDirection.FORWARD -> responseSplitUids.maxOrNull()
            else -> null
        } ?: Long.MIN_VALUE
    }

    private suspend fun runSync(
        fetchFunction: suspend () -> Response<ContentResponse<T>>?,
        saveResponseSink: SendChannel<Response<ContentResponse<T>>?>
    ) {
        var fetch = fetchFunction
        var response: Response<ContentResponse<T>>? = null

        // Each pass fetches one page; after a FORWARD page with ids 4 and 7 the next call is
        // fetchPage(FORWARD, 7, null), and after a BACKWARD page it is fetchPage(BACKWARD, null,
        // 4).
        do {
            try {
                // The send happens inside the retried block, before the last-page check, so the
                // final page and a null result still reach the sink.
                response = retry {
                    fetch().also { saveResponseSink.send(it) }
                }

                // A missing response (the fetch failed) ends the sync like the last page.
                if (response?.isLastPage() != false) {
                    return
                }

                // the next page continues from the cursor of the last received page: above it going
                // forward, below it going backward
                fetch = {
                    val lastResponse = response!!
                    val direction = lastResponse.getSortDirection()
                    val cursorId = getCursorId(lastResponse)
                    fetchPage(
                        direction,
                        cursorId.takeIf { direction != SortDirection.BACKWARD },
                        cursorId.takeIf { direction == SortDirection.BACKWARD }
                    ).await()
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation propagates instead of being reported as a sink
                // error.
                throw e
            } catch (e: Throwable) {
                // the sink is closed and this direction stops, since no later page can be sent
                saveResponseSink.close(e)
                return
            }
        } while (shouldContinue(response?.let { it.getSortDirection() }))
    }

    /**
     * Returns an unbuffered channel at once, so each mapped page waits at send until the caller
     * receives it.
     */
    fun startSync(job: Job): ReceiveChannel<R> {
        this.job = job
        val resultChannel = Channel<R>()
        lateinit var completableDeferred: CompletableDeferred<Unit>

        launch(coroutineContext) {
            // Created inside the coroutine before the actor starts; the actor's finally block
            // completes it however the actor ends.
            completableDeferred = CompletableDeferred()
            try {
                lateinit var saveResponseActor: SendChannel<Response<ContentResponse<T>>?>
                saveResponseActor =
                    actor {

                        try {
                            for (response in this) {
                                resultChannel.send(mapResponse(response))
                                // Spaces successive results 400 ms apart.
                                delay(400)
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            // An error passed to close on the sink by runSync resurfaces here
                            // while iterating, and it is forwarded to the consumer.
                            resultChannel.close(e)
                        } finally {
                            completableDeferred.complete(Unit)
                        }
                    }

                val backwardSyncJob =
                    async {
                        if (hasBackward()) {
                            runSync(
                                { fetchBackward().await() },
                                saveResponseActor
                            )
                        }
                    }

                val forwardSyncJob =
                    async {
                        if (hasForward()) {
                            runSync(
                                { fetchForward().await() },
                                saveResponseActor
                            )
                        }
                    }

                // Failures inside runSync are handled there, so this wait normally ends only after
                // both directions stop.
                awaitAll(forwardSyncJob, backwardSyncJob)

                // Closing lets the actor drain the responses already queued; awaiting the deferred
                // keeps the result channel open until those are delivered.
                saveResponseActor.close()
                completableDeferred.await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.d(e)
                resultChannel.close(e)
            } finally {
                // Closing a channel that is already closed has no effect, so an earlier close with
                // an error stays in place.
                resultChannel.close()
            }
        }

        return resultChannel
    }
}
