/*
 * Function object that returns true when the string has any non-whitespace character, so "  "
 * gives false.
 */
package app.persistence.dao

object NotBlankCheck : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return !p1.isBlank()
    }
}
