/*
 * Predicate in the search-word pipeline that drops empty or whitespace-only words.
 */
package app.mentions

internal object NonBlankFilter : Function1<String, Boolean> {
  override fun invoke(p0: String): Boolean = p0.isNotBlank()
}
