package app.mentions

/**
 * Each word must match at least one of four columns. For example, the word ab"c becomes the term
 * ab""c inside every LIKE.
 */
internal object SearchClauseBuilder : Function1<String, CharSequence> {
  override fun invoke(p0: String): CharSequence {
    // Double quotes delimit the literals below, so they are doubled inside the search term
    val term = p0.replace("\"", "\"\"")
    return """((displayName LIKE "%$term%") OR (jobTitle LIKE "%$term%") OR (department LIKE "%$term%") OR (slug LIKE "%$term%"))"""
  }
}
