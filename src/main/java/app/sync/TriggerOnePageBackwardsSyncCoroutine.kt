/*
 * Announces a newly added channel on the syncer's event channel, then creates a messages syncer
 * for it and runs its message sync.
 */
package app.sync

internal class TriggerOnePageBackwardsSyncCoroutine(
    private val syncer: ModelSyncer,
    private val channelId: String
) {

    suspend fun run() {
        // trySend does not suspend, so the sync below runs even if the event is not accepted.
        syncer.syncEventChannel.trySend(ModelSyncer.SyncEvent.ChannelAdded(channelId))
        val messagesSyncer = syncer.messagesSyncerFactory.create(channelId)
        syncer.syncMessages(channelId, messagesSyncer)
    }
}
