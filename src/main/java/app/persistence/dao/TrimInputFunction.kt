/*
 * Function object that removes leading and trailing whitespace and keeps the inner spaces, so " a
 * b " becomes "a b".
 */
package app.persistence.dao

object TrimInputFunction : (String) -> String {
    override fun invoke(p1: String): String {
        return p1.trim()
    }
}
