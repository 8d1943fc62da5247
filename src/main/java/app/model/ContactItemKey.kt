package app.model

import app.paging.ListItem

open class ContactItemKey(open val contact: Contact) : ListItem<Any>() {

    /**
     * The list key is contactId, so subclasses overriding contactId change the key while
     * equality still compares contact.
     */
    override val content: Any
        get() = contactId

    open val contactId: String
        get() = contact.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals a plain ContactItemKey.
        if (javaClass != other?.javaClass) return false
        other as ContactItemKey
        if (contact != other.contact) return false
        return true
    }

    override fun hashCode(): Int {
        return contact.hashCode()
    }
}
