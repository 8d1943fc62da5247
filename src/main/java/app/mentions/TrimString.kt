/*
 * Strips surrounding whitespace from each search word before blank words are filtered out.
 */
package app.mentions

internal object TrimString : Function1<String, String> {
  override fun invoke(p0: String): String = p0.trim()
}
