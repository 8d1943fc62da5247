package app.contacts

object SearchClauseBuilder : (String) -> String {
    override fun invoke(term: String): String {
        // double quotes are doubled so the term stays inside the quoted pattern
        val escaped = term.replace("\"", "\"\"")
        // Each word must match display name, job title or department as a substring, e.g. "ann"
        // gives three LIKE "%ann%" tests joined by OR.
        return "((displayName LIKE \"%$escaped%\") OR (jobTitle LIKE \"%$escaped%\") OR (department LIKE \"%$escaped%\"))"
    }
}
