package app.sync

import app.database.dao.ContactsWithSyncMarker
import app.navigation2.FeatureManager
import com.quaranix.messenger.android.io.network.ZippedContactSyncFailedException
import com.quaranix.messenger.android.io.network.ZippedContactsSyncer
import java.io.File
import kotlinx.coroutines.channels.Channel
import app.logging.Logger2

/**
 * Starts the zipped contacts sync: it reuses a downloaded file if one exists, otherwise downloads
 * one, and falls back to the regular sync when that is not possible.
 */
internal class ZippedContactsStartSyncCoroutine(
    private val syncer: ZippedContactsSyncer,
    private val channel: Channel<ContactsWithSyncMarker>,
) {
    suspend fun run() {
        val startTime = System.currentTimeMillis()

        // An existing file skips the feature check and the download, and parsing resumes from the
        // stored marker.
        if (syncer.fileHelper.fileExists(syncer.fileName)) {
            Logger2.info("File exists, directly parsing and saving to database")

            val syncMarker = syncer.markerReaderProvider.get().invoke()
            // With no stored marker, zipMarker keeps whatever value it already had.
            if (syncMarker != null) {
                syncer.zipMarker = syncMarker.maxLastSyncedUpdatedId
            }

            try {
                syncer.parseZipped(syncer.fileName, channel)
            } catch (e: ZippedContactSyncFailedException) {
                onFailure(e)
            }

            return
        }

        val isFeatureSupported =
            FeatureManager.features.any { it.matches(syncer.featureManager.prefs.key()) }

        if (!isFeatureSupported) {
            syncer.startSyncFallback(channel, startTime)
            return
        }

        val token = if (syncer.sharedPrefsStorage.hasToken()) {
            syncer.sharedPrefsStorage.token()
        } else {
            // With no stored token and none in the response, an empty token is sent.
            syncer.coyoApi.getJWTToken().body()?.token ?: ""
        }

        val url =
            "https://${syncer.serverUrls[syncer.sharedPrefsStorage.currentKey()]}/users"
        val request = syncer.buildRequest(url, token, true)

        val response = syncer.httpClient.newCall(request).execute()

        // A non-2xx response falls back to the regular sync.
        if (!response.isSuccessful){
            syncer.startSyncFallback(channel, startTime)
            return
        }

        try {
            syncer.fileHelper.downloadFile(
                syncer.downloadUrl,
                syncer.contactsPath,
                response.body
            )
            syncer.parseZipped(syncer.fileName, channel)
        } catch (e: Exception) {
            Logger2.warn("Something went wrong with the alternative DB contacts sync, but I'll try the regular way.")
            syncer.startSyncFallback(channel, startTime)
        }
    }

    private fun onFailure(e: ZippedContactSyncFailedException) {
        Logger2.warn("Something went wrong with the contacts sync, but I'll try again")
        channel.close(e)
        File(syncer.fileName).delete()
    }
}
