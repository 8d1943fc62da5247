/*
 * Strips leading and trailing whitespace from each search word.
 */
package app.contacts

object TrimmingMapper : (String) -> String {
    override fun invoke(part: String): String = part.trim()
}
