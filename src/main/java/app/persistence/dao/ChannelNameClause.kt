package app.persistence.dao

/**
 * Builds a LIKE fragment on channel.name; example 'x"y' becomes "%x""y%".
 */
object ChannelNameClause : (String) -> String {
    override fun invoke(p1: String): String {
        // Double quotes are doubled so the input stays inside the quoted pattern
        val escaped = p1.replace("\"", "\"\"")
        return "(channel.name LIKE \"%${escaped}%\")"
    }
}
