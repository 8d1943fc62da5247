/*
 * Flags syncing as started, then uses REST contact sync if the ZIP sync is marked done, otherwise
 * the ZIP download.
 */
package app.sync

import app.logging.Logger2 as Logger

suspend fun ModelSyncer.syncContacts() {
    syncing.postValue(true)

    val useRestApi = sharedPrefsStorage.contactSyncByZipDone

    if (useRestApi) {
        Logger.log("Using REST API to sync contacts")

        performRestContactSyncAsync()
    } else {
        Logger.log("Using ZIP download to sync contacts")

        runSync()
    }
}
