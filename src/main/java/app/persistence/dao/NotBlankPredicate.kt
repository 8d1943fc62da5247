/*
 * Same test as NotBlankCheck: returns true only when the string has a non-whitespace character.
 */
package app.persistence.dao

object NotBlankPredicate : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return !p1.isBlank()
    }
}
