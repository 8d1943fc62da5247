/*
 * Downloads a zip of all users from the session's backend into the cache directory, streams the
 * JSON array in its first entry, and saves contacts to the database in batches, sending each saved
 * batch on a channel. sync starts the work under a job tied to the caller's job and returns the
 * channel at once; ZippedContactsStartSyncCoroutine receives this syncer and that channel.
 * syncContacts fetches and stores the file, then parseJsonFileAndSaveToDb reads it and calls
 * saveToDatabase for each batch. The contactSyncByZipDone preference is shared state: once it is
 * set, later sync calls close the channel straight away with
 * ZippedContactSyncNotAvailableException.
 */
package com.quaranix.messenger.android.io.network

import app.chat.storage.SessionPreferences
import app.contactsync.SyncMarkerStore
import app.database.dao.ContactRepositoryBase
import app.database.dao.ContactsWithSyncMarker
import app.logging.Logger2
import app.navigation2.FeatureManager
import app.storage.FileHelper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import app.sync.ZippedContactsStartSyncCoroutine
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.source
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class ZippedContactsSyncer(
    internal val cacheDir: String,
    private val dispatcher: CoroutineContext,
    internal val okHttpClient: OkHttpClient,
    private val moshi: Moshi,
    private val contactRepository: ContactRepositoryBase,
    internal val sharedPrefsStorage: SessionPreferences,
    internal val syncMarkerDaoFactory: SyncMarkerStore,
    internal val ioUtils: FileHelper,
    private val featureManager: FeatureManager,
    internal val coyoApiInterface: CoyoApiInterface
) : CoroutineScope {

    internal val fileName = "users.zip"
    internal val filePath = "${cacheDir}${File.separator}$fileName"
    /**
     * Replaced in sync; until then, coroutines launched here have no parent and are not cancelled
     * with any caller.
     */
    private var job: Job = SupervisorJob()

    /**
     * saveToDatabase skips contacts whose updatedId is not above this value; at Long.MIN_VALUE
     * nearly every contact passes.
     */
    internal var updatedIdThreshold = Long.MIN_VALUE

    internal val nodeHosts = mapOf(
        "node0.backend.example" to "node1.backend.example",
        "intranet.customer-one.example" to "node1.backend.example",
        "portal.customer-two.example" to "node02.backend.example",
        "mobiletest.backend.example" to "node2.backend.example"
    )

    /**
     * Read at each launch, so coroutines started after sync are children of the SupervisorJob made
     * there and are cancelled with the caller's parent job, while one failing child does not
     * cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    /**
     * Starts the zipped contacts sync under the given job. The returned channel gets the saved
     * contacts and is closed when the sync ends; it is closed with
     * ZippedContactSyncNotAvailableException when the zip sync was done before or is not available.
     */
    fun sync(parent: Job): ReceiveChannel<ContactsWithSyncMarker> {
        job = SupervisorJob(parent)
        // UNLIMITED means send in saveToDatabase never suspends on a slow reader; unread batches
        // stay in memory until they are consumed.
        val channel = Channel<ContactsWithSyncMarker>(Channel.UNLIMITED)
        if (sharedPrefsStorage.contactSyncByZipDone) {
            channel.close(ZippedContactSyncNotAvailableException("The contacts zip sync is done already"))
        } else {
            launch { ZippedContactsStartSyncCoroutine(this@ZippedContactsSyncer, channel).run() }
        }
        return channel
    }

    suspend fun syncContacts(
        resultsChannel: Channel<ContactsWithSyncMarker>,
        startTime: Long
    ) {
        try {
            Logger2.info("Requesting users zip file")
            // withAuthorization is false, so no Authorization header is sent; the URL is rebuilt
            // from the stored domain and apiContext on each call.
            val request = buildRequest("https://${sharedPrefsStorage.domain}/${sharedPrefsStorage.apiContext}/users/download/zip", null, false)
            // execute blocks the calling thread until the response arrives, and coroutine
            // cancellation does not interrupt it.
            val response = okHttpClient.newCall(request).execute()
            if (response.isSuccessful) {
                Logger2.info("users.zip file received, saving..")
                val body = response.body
                ioUtils.downloadFile(fileName, cacheDir, body)
                parseJsonFileAndSaveToDb(filePath, resultsChannel)
            } else {
                // A non-success answer counts as no support and is marked done, so later sync
                // calls stop at the preference check.
                sharedPrefsStorage.contactSyncByZipDone = true
                resultsChannel.close(ZippedContactSyncNotAvailableException("Backend doesn't support contacts download"))
            }

        } catch (cancellationException: CancellationException) {
            Logger2.error("Download cancelled")
            // Rethrown so cancellation reaches the parent job; this catch comes first so the
            // generic Exception branch cannot mark the sync done on cancel.
            throw cancellationException
        } catch (sync: ZippedContactSyncFailedException) {
            // The done flag stays unset here, so the next sync call tries the download again.
            Logger2.error("Something went wrong with the contacts sync, but I'll try again")
            resultsChannel.close(sync)
        } catch (notAvailable: Exception) {
            notAvailable.printStackTrace()
            Logger2.error("ZIP file couldn't be downloaded")
            // Any other failure, such as a network or file error, marks the zip sync done so it is
            // not attempted again.
            sharedPrefsStorage.contactSyncByZipDone = true
            resultsChannel.close(ZippedContactSyncNotAvailableException("Download didn't work, the feature is not available", notAvailable))
        } finally {
            // Integer division: 2500 ms is logged as 2 seconds.
            Logger2.info("Zipped users sync took ${(System.currentTimeMillis() - startTime) / 1000} seconds")
        }
    }

    internal fun buildRequest(
        url: String,
        header: String?,
        withAuthorization: Boolean
    ): Request {
        // The Authorization header is set only when withAuthorization is true, with header placed
        // after Bearer as given.
        return Request.Builder().url(url).also {
            if (withAuthorization) {
                it.header("Authorization", "Bearer $header")
            }
        }.build()
    }

    @Throws(ZippedContactSyncFailedException::class)
    internal suspend fun parseJsonFileAndSaveToDb(
        filename: String,
        resultsChannel: Channel<ContactsWithSyncMarker>
    ) {
        try {
            Logger2.info("Start parsing users.zip file..")
            // Only the first zip entry is read; any later entries are ignored.
            ioUtils.openZipStream(filename).use { zipStream ->
                val zipEntry = zipStream.nextEntry
                // without an entry the file is kept and the sync is not marked as done
                if (zipEntry != null) {
                    if (!zipEntry.isDirectory) {
                        val jsonReader = JsonReader.of(zipStream.source().buffer())
                        jsonReader.use {
                            it.isLenient = true
                            val adapter = moshi.adapter(ContactResponse::class.java)
                            // create empty list
                            var contacts = ArrayList<ContactResponse>()
                            // read next 25k entries from UsersList and add them to ArrayList
                            it.beginArray()
                            while (it.hasNext()) {
                                // A null result is skipped and does not count toward the 25000
                                // batch.
                                val mappedEntry = adapter.fromJson(it)
                                mappedEntry?.let { contactResponse ->
                                    contacts.add(contactResponse)
                                    // parse next entries when the list is full
                                    if (contacts.size >= 25000) {
                                        // save the current ArrayList to db
                                        val batchSize = saveToDatabase(contacts, resultsChannel)
                                        // empty the list for next batch
                                        contacts = ArrayList()

                                        // wait if the batch's size is too big
                                        if (batchSize > 500) {
                                            // saveToDatabase returns the whole batch size when it
                                            // saved anything, so a full batch gives 25000 or 0;
                                            // one newer contact among 25000 returns 25000 and
                                            // triggers this pause, and none returns 0 so parsing
                                            // goes on.
                                            Logger2.warn("Waiting for 2000 ms..")
                                            delay(2000L)
                                        }
                                    }
                                }
                            }
                            // save the rest of the users list
                            saveToDatabase(contacts, resultsChannel)
                            // signal that syncing is done
                            resultsChannel.close()
                            // endArray runs after the channel is closed; if it throws, the error
                            // still becomes ZippedContactSyncFailedException below.
                            it.endArray()
                        }
                    }
                    // Reached for a file entry or a directory entry; a directory entry is marked
                    // done with nothing saved.
                    sharedPrefsStorage.contactSyncByZipDone = true
                    // delete the file
                    File(filename).delete()
                }
                // After a normal parse this second close returns false and has no effect; for a
                // zip with no entries it is what ends the channel, without error.
                resultsChannel.close()
            }
        } catch (cancel: CancellationException) {
            // Cancellation is passed on, not wrapped, so it does not become a retryable failure.
            throw cancel
        } catch (failed: Exception) {
            failed.printStackTrace()
            // Wrapping lets syncContacts tell a parse failure, which is retried, from a download
            // failure, which is not.
            throw ZippedContactSyncFailedException("JSON parsing failed", failed)
        }
    }


    /**
     * Filters the batch by updatedIdThreshold, saves what remains through contactRepository and
     * sends the returned entries on the channel; returns 0 when nothing was newer, otherwise the
     * size of the whole input batch rather than of the saved part.
     */
    private suspend fun saveToDatabase(
        contacts: List<ContactResponse>,
        resultsChannel: Channel<ContactsWithSyncMarker>
    ): Int {
        // keep only contacts with an updated ID above the threshold
        val toUpdate: MutableList<ContactResponse> = mutableListOf()
        contacts.forEach {
            // Strictly greater: a contact whose updatedId equals the threshold is skipped.
            if (it.updatedId > updatedIdThreshold) {
                toUpdate.add(it)
            }
        }

        return if (toUpdate.isEmpty()) {
            // nothing newer, nothing needs to be saved
            Logger2.info("All contacts already in database")
            0
        } else {

            Logger2.info("Saving ${toUpdate.size} contacts to database..")
            val entries = contactRepository.saveContacts(
                toUpdate,
                isInitial = false,
                skipNewColleagues = true
            )
            // send results
            resultsChannel.send(entries)
            // For example, with 25000 read and 300 newer, 300 are saved and 25000 is returned.
            contacts.size
        }
    }
}
