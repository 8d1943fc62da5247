package app.util

/**
 * List helpers for Java-style callers.
 */
object ListUtils {
    /** An independent copy, so later changes to the source list do not show through. */
    @JvmStatic
    fun <T> copyOf(list: List<T>): List<T> = ArrayList(list)
}
