package app.persistence.dao

/**
 * Builds a where fragment matching first, last or display name as a substring.
 */
object SearchClause : (String) -> String {
    override fun invoke(p1: String): String {
        // Double quotes are doubled so the input stays inside the quoted pattern
        val escaped = p1.replace("\"", "\"\"")
        return StringBuilder().append("(contact.firstName LIKE \"%").append(escaped).append("%\"")
            .append(" OR contact.lastName LIKE \"%").append(escaped).append("%\"")
            .append(" OR contact.displayName LIKE \"%").append(escaped).append("%\")")
            .toString()
    }
}
