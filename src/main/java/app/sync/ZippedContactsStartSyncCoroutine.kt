/*
 * Starts a contacts sync that prefers a JSON file over the regular sync. A file already on disk is
 * parsed straight into the database through the given channel. Otherwise, for domains matching a
 * feature pattern, the file is downloaded from the domain's node host using a token and then
 * parsed, with unsupported domains and failures falling back to syncContacts.
 */
package app.sync

import app.database.dao.ContactsWithSyncMarker
import app.navigation2.FeatureManager
import com.quaranix.messenger.android.io.network.ZippedContactSyncFailedException
import com.quaranix.messenger.android.io.network.ZippedContactsSyncer
import java.io.File
import kotlinx.coroutines.channels.Channel
import app.logging.Logger2

internal class ZippedContactsStartSyncCoroutine(
    private val syncer: ZippedContactsSyncer,
    private val channel: Channel<ContactsWithSyncMarker>,
) {
    suspend fun run() {
        val startTime = System.currentTimeMillis()

        if (syncer.ioUtils.fileExists(syncer.filePath)) {
            Logger2.info("File exists, directly parsing and saving to database")

            val syncMarker = syncer.syncMarkerDaoFactory.getSyncMarkers().invoke()
            // With no stored marker, the threshold keeps whatever value it already had.
            if (syncMarker != null) {
                syncer.updatedIdThreshold = syncMarker.maxLastSyncedUpdatedId
            }

            try {
                syncer.parseJsonFileAndSaveToDb(syncer.filePath, channel)
            } catch (e: ZippedContactSyncFailedException) {
                // A failed parse of the file on disk closes the channel with the error and deletes
                // the file, so a later run no longer finds it and takes the download path.
                onFailure(e)
            }

            return
        }

        val isFeatureSupported =
            FeatureManager.testPattern.any { it.matches(syncer.sharedPrefsStorage.domain) }

        if (!isFeatureSupported) {
            syncer.syncContacts(channel, startTime)
            return
        }

        // In the API context the stored access token is used; otherwise a JWT is requested, and a
        // missing body yields an empty token.
        val token = if (syncer.sharedPrefsStorage.isApiContext()) {
            syncer.sharedPrefsStorage.accessToken
        } else {
            syncer.coyoApiInterface.getJWTToken().body()?.token ?: ""
        }

        val url =
            "https://${syncer.nodeHosts[syncer.sharedPrefsStorage.domain]}/users"
        val request = syncer.buildRequest(url, token, true)

        val response = syncer.okHttpClient.newCall(request).execute()

        // An unsuccessful response falls back to the regular sync without writing any file.
        if (!response.isSuccessful){
            syncer.syncContacts(channel, startTime)
            return
        }

        try {
            syncer.ioUtils.downloadFile(
                syncer.fileName,
                syncer.cacheDir,
                response.body
            )
            syncer.parseJsonFileAndSaveToDb(syncer.filePath, channel)
        } catch (e: Exception) {
            Logger2.warn("Something went wrong with the alternative DB contacts sync, but I'll try the regular way.")
            syncer.syncContacts(channel, startTime)
        }
    }

    private fun onFailure(e: ZippedContactSyncFailedException) {
        Logger2.warn("Something went wrong with the contacts sync, but I'll try again")
        channel.close(e)
        File(syncer.filePath).delete()
    }
}
