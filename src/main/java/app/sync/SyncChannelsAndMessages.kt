package app.sync

import app.model.MessagesSyncMarker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.delay

suspend fun ModelSyncer.syncChannelsAndMessages() {
    // Without messaging permission nothing is synced and the syncing flag is never raised.
    if (!sharedPrefsStorage.hasMessagingPermission()) return

    try {
        contactsSyncing.postValue(true)

        // Collects the whole channel stream before filtering, so this suspends until
        // channelSyncer's stream closes.
        val channels = channelSyncer.startSync(job).toList()

        // channels that already have a sync marker get their messages synced
        channels.flatMap { it.map { it.id } }
            .toSet()
            .filter { !(messageDaoWrapper.getSyncMarker(it) == MessagesSyncMarker.empty) }
            .also { channelsForUI ->
                async {
                    // announce all channels first, then sync them one after another

                    channelsForUI.forEach { syncEventChannel.trySend(ModelSyncer.SyncEvent.ChannelAdded(it)) }

                    // Channels are synced one at a time with a one second pause between them.
                    channelsForUI.forEach { channel ->
                        syncMessages(channel)
                        delay(1000)
                    }
                }
            }
    } catch (e: CancellationException) {
        // shouldn't swallow cancellation exceptions
        throw e
    } catch (e: Throwable) {
        // Any failure other than cancellation is reported here and not rethrown.
        errorHandler.onError(e)
    } finally {
        // Runs on success, failure and cancellation, so the flag is always reset.
        contactsSyncing.postValue(false)
    }
}
