/*
 * Same as TrimInputFunction: "  id " gives "id".
 */
package app.persistence.dao

object TrimStringFunction: (String) -> String{
    override fun invoke(p1: String): String {
        return p1.trim()
    }
}
