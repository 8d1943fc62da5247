/*
 * Pairs the contacts saved by saveContacts with the sync marker computed after them.
 */
package app.database.dao

import app.contactsync.SyncMarker
import app.model.Contact

data class ContactsWithSyncMarker(
    val contacts: List<Contact>,
    val marker: SyncMarker
)
