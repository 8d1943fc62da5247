package app.model

import app.paging.ListItem

/**
 * A row of the "new colleagues" list: a colleague who joined recently, keyed by the colleague id.
 */
data class ColleagueSuggestion(val colleague: NewColleague) : ListItem<String>() {

    override val content: String
        get() = colleague.id

    /**
     * The colleague as a contact row, for adding it to the contacts.
     */
    val contactItem: ContactItemKey
        get() = ContactItemKey(
            Contact(
                id = colleague.id,
                firstName = colleague.firstName,
                lastName = colleague.lastName,
                displayName = colleague.displayName.orEmpty(),
                email = colleague.email,
                displayNameInitials = colleague.displayNameInitials,
                color = colleague.color,
                avatar = colleague.avatar
            )
        )
}
