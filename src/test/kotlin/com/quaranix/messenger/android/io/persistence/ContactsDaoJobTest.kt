/*
 * Upserts a contact, then changes only its phone. Comparing against a copy with the new phone
 * means setPhone must leave every other column as written. getContact resolves both the id and the
 * slug. listContacts returns only the known id, u-dora, and leaves out u-nobody without failing.
 */
package com.quaranix.messenger.android.io.persistence

import app.model.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.quaranix.messenger.android.io.network.SignedIn
import start.Driver
import start.HostRunner

/** The colleague list's store: a contact reads back by id and by slug, and a change of phone sticks. */
@RunWith(HostRunner::class)
class ContactsDaoJobTest {

    @Test
    fun contactReadsBackAndUpdates() {
        SignedIn.signIn(Driver().launch(), "anna", "secret1")
        SignedIn.offMain {
            val dao = GlobalContext.get().get<CoyoDatabase>().contactDao()
            val contact = Contact(id = "u-dora", displayName = "Dora Lind", displayNameInitials = "DL", active = true,
                slug = "dora-lind", email = "dora@acme.example", customProperties = mapOf("team" to "Sales"))
            dao.upsert(contact)
            dao.setPhone("u-dora", "+49 30 123456")

            assertEquals(contact.copy(phone = "+49 30 123456"), dao.getContact("u-dora"))
            assertEquals("u-dora", dao.getContact("dora-lind")!!.id)
            assertEquals(listOf("u-dora"), dao.listContacts(listOf("u-dora", "u-nobody")).map { it.id })
        }
    }
}
