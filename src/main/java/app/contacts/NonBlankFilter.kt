/*
 * Predicate keeping only strings with some non-whitespace character.
 */
package app.contacts

object NonBlankFilter : (String) -> Boolean {
    override fun invoke(part: String): Boolean = !part.isBlank()
}
