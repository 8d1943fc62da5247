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
        contactsSyncing.value = true

        // Collects the whole channel stream before filtering, so this suspends until
        // channelSyncer's stream closes.
        val channels = channelSyncer.channels(syncScope).toList()

        // channels that already have a sync marker get their messages synced
        channels.flatMap { it.map { it.id } }
            .toSet()
            .filter { !(messageDaoWrapper.syncMarkerFor(it) == MessagesSyncMarker.NONE) }
            .also { channelsForUI ->
                async {
                    // announce all channels first, then sync them one after another

                    channelsForUI.forEach { syncEventChannel.offer(ModelSyncer.SyncEvent.ChannelAdded(it)) }

                    // Channels are synced one at a time with a one second pause between them.
                    channelsForUI.forEach { channel ->
                        syncChannelMessages(channel)
                        delay(1000)
                    }
                }
            }
    } catch (e: CancellationException) {
        // shouldn't swallow cancellation exceptions
        throw e
    } catch (e: Throwable) {
        // Any failure other than cancellation is reported here and not rethrown.
        errorHandler.handle(e)
    } finally {
        // Runs on success, failure and cancellation, so the flag is always reset.
        contactsSyncing.value = false
    }
}
