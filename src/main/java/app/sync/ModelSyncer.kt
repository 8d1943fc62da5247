package app.sync

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.chat.storage.SessionPreferences
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import app.logging.Logger2
import app.storage.cleanup.StorageCleanup
import com.quaranix.messenger.android.io.network.ZippedContactSyncNotAvailableException
import com.quaranix.messenger.android.io.network.ZippedContactsSyncer
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

/**
 * Syncs contacts (zipped, falling back to REST) and the messages of single channels,
 * and keeps track of which channels are currently being synced.
 */
@SuppressLint("CheckResult", "RxJava2SubscribeMissingOnError")
class ModelSyncer(
        private val syncerDispatcher: CoroutineContext,
        internal val channelSyncer: ChannelSyncer,
        private val contactsSyncer: ContactsSyncer,
        private val zippedContactsSyncer: ZippedContactsSyncer,
        internal val errorHandler: ErrorStateHandler,
        internal val sharedPrefsStorage: SessionPreferences,
        internal val messagesSyncerFactory: MessagesSyncerFactory,
        internal val messageDaoWrapper: MessageDaoWrapper,
        internal val storageCleanup: StorageCleanup
) : CoroutineScope {

    /**
     * Events consumed by the actor built in createSyncingChannelIdsUpdated, which handles them one
     * at a time in send order, so the adds and removes coming from concurrent message syncs are
     * applied one after another.
     */
    internal sealed class SyncEvent(val channelId: String) {
        class ChannelAdded(id: String) : SyncEvent(id)
        class ChannelRemoved(id: String) : SyncEvent(id)
    }

    /**
     * Parent of every coroutine and actor started in this scope. As a SupervisorJob, a failing
     * child does not cancel its siblings. resetSync replaces it, which is why it is a var.
     */
    internal var job: Job = SupervisorJob()

    /**
     * A getter rather than a stored value, so each launch or actor call after resetSync picks up
     * the current job instead of the cancelled one.
     */
    override val coroutineContext: CoroutineContext
        get() = syncerDispatcher + job
    /**
     * Stays null until the first requestSync, and goes back to null after resetSync, so the next
     * request builds a fresh loop actor.
     */
    internal var syncRequests: SendChannel<Unit>? = null

    val contactsSyncing = MutableLiveData<Boolean>().apply {
        value = false
    }

    val syncing = MutableLiveData<Boolean>().apply {
        value = false
    }

    private val syncingChannelIds = mutableSetOf<String>()
    /**
     * Starts out holding the mutable set itself. The event actor later posts copies, so observers
     * get snapshots that later changes don't alter.
     */
    val syncingChannelIdsLive = MutableLiveData<Set<String>>().apply {
        value = syncingChannelIds
    }

    /**
     * True while at least one channel id is in the set.
     */
    val isSyncing: LiveData<Boolean> = syncingChannelIdsLive.map { it.isNotEmpty() }

    val syncingMediator = MediatorLiveData<Boolean>()

    var syncMode: Int = 2

    @Synchronized
    fun resetSync() {
        job.cancel()
        job = SupervisorJob()
        syncRequests?.close()
        syncRequests = null
        syncEventChannel = createSyncingChannelIdsUpdated()
        syncingChannelIds.clear()
        syncingChannelIdsLive.postValue(syncingChannelIds)
    }

    @Synchronized
    fun requestSync() {
        if (syncRequests == null) {
            // CONFLATED keeps at most one pending request. For example, three requestSync calls
            // made while a pass is running lead to just one more pass.
            syncRequests = actor(
                    capacity = CONFLATED,
                    block = { ModelSyncLoopCoroutine(this@ModelSyncer).execute(this) }
            )
        }
        // trySend never suspends, so this is fine inside a @Synchronized method. It fails only if
        // the channel has been closed.
        syncRequests?.trySend(Unit)
    }

    internal suspend fun runSync() {
        val contactsChannel = zippedContactsSyncer.sync(job)
        try {
            for (event in contactsChannel) {
                // Only drained; the syncer stores the contacts itself
            }
        } catch (ex: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of being reported as an error.
            // Kotlin's coroutine CancellationException is this same java.util.concurrent type.
            throw ex
        } catch (ex: ZippedContactSyncNotAvailableException) {
            Logger2.log("Doing classic REST sync for contacts")
            // The REST fallback is awaited inside this catch. As a result, the finally below runs
            // only after it finishes, and false is posted twice.
            performRestContactSyncAsync()
        } catch (ex: Throwable) {
            errorHandler.onError(ex)
        } finally {
            syncing.postValue(false)
        }
    }

    /**
     * Fallback contact sync over REST, used when the zipped contact sync is not available.
     */
    internal suspend fun performRestContactSyncAsync() {
        val contactsChannel = contactsSyncer.startSync(job)
        try {
            for (contacts in contactsChannel) {
                // Only drained; the syncer stores the contacts itself
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            errorHandler.onError(ex)
        } finally {
            syncing.postValue(false)
        }
    }

    /**
     * Property initializers run in source order, so this runs after job and syncingChannelIds
     * (which the actor uses) are set, and before the init block.
     */
    internal var syncEventChannel = createSyncingChannelIdsUpdated()

    init {
        syncingMediator.addSource(isSyncing) {
            // The same rule is applied for both sources: the mediator is true while any channel or
            // contacts sync is active.
            syncingMediator.value = isSyncing.value == true || contactsSyncing.value == true
        }
        syncingMediator.addSource(contactsSyncing) {
            syncingMediator.value = isSyncing.value == true || contactsSyncing.value == true
        }
    }

    private fun createSyncingChannelIdsUpdated(): SendChannel<SyncEvent> {
        // UNLIMITED capacity means the trySend in syncMessages is never refused for lack of room.
        return actor(capacity = UNLIMITED) {
            for (syncEvent in channel) {
                when (syncEvent) {
                    is SyncEvent.ChannelAdded -> {
                        syncingChannelIds.add(syncEvent.channelId)
                        syncingChannelIdsLive.postValue(syncingChannelIds.toSet())
                    }
                    is SyncEvent.ChannelRemoved -> {
                        syncingChannelIds.remove(syncEvent.channelId)
                        syncingChannelIdsLive.postValue(syncingChannelIds.toSet())
                    }
                }
                Logger2.log("Amount of channels being synced: ${syncingChannelIds.size}")
            }
        }
    }

    /**
     * syncMode 2 picks a MessageSyncer of both directions. Any other value picks the
     * OnlyForwardMessageSyncer.
     */
    suspend fun syncMessages(channelId: String, messagesSyncer: BaseMessageSyncer = when (syncMode) {
        // The default is evaluated on every call, so it reads syncMode at that moment. Callers
        // that pass their own syncer skip this choice.
        2 -> MessageSyncer(messagesSyncerFactory.messageDaoWrapper, messagesSyncerFactory.coyo, messagesSyncerFactory.syncerDispatcher, channelId, 0)
        else -> OnlyForwardMessageSyncer(messagesSyncerFactory.messageDaoWrapper, messagesSyncerFactory.coyo, messagesSyncerFactory.syncerDispatcher, channelId)
    }) {
        Logger2.log("Start syncing messages for channel ${channelId}")
        val messagesChannel = messagesSyncer.startSync(job)
        try {
            for (messages in messagesChannel) {
                // Only drained; the syncer stores the messages itself
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            errorHandler.onError(ex)
        } finally {
            // Runs whether the sync finished, failed or was cancelled, so the channel always
            // leaves the syncing set. The channel is read at this point, so after a resetSync the
            // event goes to the new actor.
            syncEventChannel.trySend(SyncEvent.ChannelRemoved(channelId))
            Logger2.log("Message sync done for channel $channelId")
        }
    }

    /** Fetches one more page of older messages of the channel. */
    fun triggerOnePageBackwardsSync(channelId: String) = launch {
        // Launched as a child of the current job and returned as a Job, so resetSync cancels it.
        TriggerOnePageBackwardsSyncCoroutine(this@ModelSyncer, channelId).run()
    }

    /** Fetches the first page of a channel that has not been synced yet. */
    fun syncChannel(channelId: String) = launch {
        triggerFirstPageSync(channelId)
    }

    /**
     * Launched as a child of job, so resetSync cancels a cleanup that is still running.
     */
    fun runStorageCleanup() = launch {
        RunStorageCleanupCoroutine(this@ModelSyncer).execute()
    }
}
