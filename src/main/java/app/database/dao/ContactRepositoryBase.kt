/*
 * Fetches contacts from the API, stores them through contactDao, derives new-colleague rows into
 * searchIndexDao and keeps a min/max contact sync marker in the injected markerStore. saveContacts
 * maps the responses, writes the marker once with no contacts, upserts the contacts, builds
 * colleague rows from the upsert's result, then recomputes and writes the marker with every mapped
 * contact. The API client, marker store and error handler come from Koin and are resolved on first
 * use.
 */
package app.database.dao

import app.contactsync.MinMaxMarkerWriter
import app.contactsync.SyncMarker
import app.contactsync.SyncMarkerStore
import app.errors2.ErrorStateHandler
import app.events.EventTrigger
import app.model.Contact
import app.model.NewColleague
import app.persistence.dao.ContactDao
import app.persistence.dao.NotificationDao
import app.util.RecyclerViewUtils
import app.util.SyncMarkerCalculator
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class ContactRepositoryBase(database: CoyoDatabase) : EventTrigger(database), KoinComponent {
    val contactDao: ContactDao = database.contactDao()
    val searchIndexDao: NotificationDao = database.newColleaguesDao()

    protected val markerStore: SyncMarkerStore by inject()
    private val api: CoyoApiInterface by inject()
    protected val errorReporter: ErrorStateHandler by inject()

    suspend fun fetchBySlugOrId(slugOrIdOrId: String?): Contact? {
        return try {
            // A null argument throws at !!, and the catch turns that into a reported error and a
            // null result.
            api.getContact(slugOrIdOrId!!)
                .body()?.toContact()?.also { contact ->
                    contactDao.upsert(contact)
                }
        } catch (e: Exception) {
            // Any exception from the request, the mapping or the upsert ends here, but a response
            // without a body returns null without a report.
            errorReporter.onError(e)

            null
        }
    }

    open fun cacheContacts(contacts: List<Contact>): List<Contact> {
        return contactDao.upsertAll(contacts)
    }

    open fun saveContacts(
        contactsResponse: List<ContactResponse>,
        isInitial: Boolean,
        skipNewColleagues: Boolean
    ): ContactsWithSyncMarker {
        val contacts =
            contactsResponse.map { response ->
                response.toContact()
            }

        // update the sync marker once before any contact is stored
        updateSyncMarker(emptyList(), isInitial)

        // Only the contacts this call returns, not the whole input list, feed the new-colleague
        // rows.
        val affectedIds = contactDao.upsertAllSplit(contacts)

        // With skipNewColleagues true no colleague rows are written, but the second marker update
        // still runs.
        if (skipNewColleagues.not()) {
            val newColleagues = affectedIds
                .filter { contact -> contact.active && contact.externalWorkspaceMember.not() }
                .map { contact ->
                    RecyclerViewUtils.copyWithTimestamp(contact, 0L, 1).run {
                        NewColleague(
                            id,
                            joinedTs,
                            firstName,
                            lastName,
                            email,
                            color,
                            avatar,
                            displayName,
                            displayNameInitials,
                            false
                        )
                    }
                }

            searchIndexDao.upsertAll(newColleagues)
        }

        // This pass uses every mapped contact, so the stored marker reflects the full batch, not
        // only the contacts that upsertAllSplit returned.
        val marker = updateSyncMarker(contacts, isInitial)

        return ContactsWithSyncMarker(contacts, marker)
    }

    /**
     * Reads the stored min and max, passing nulls when no markers are stored, lets
     * SyncMarkerCalculator combine them with the contacts and isInitial, then writes both values
     * under the two fixed keys and returns them.
     */
    fun updateSyncMarker(contacts: List<Contact>, isInitial: Boolean): SyncMarker {
        val markers = markerStore.getSyncMarkers().invoke()

        val (minMarker, maxMarker) = SyncMarkerCalculator.calculate(
            markers?.minLastSyncedUpdatedId,
            markers?.maxLastSyncedUpdatedId,
            contacts,
            isInitial
        )

        val marker = SyncMarker(minMarker, maxMarker)

        MinMaxMarkerWriter(
            markerStore,
            "contact-sync-marker-min",
            "contact-sync-marker-max"
        ).invoke(marker)

        return marker
    }
}
