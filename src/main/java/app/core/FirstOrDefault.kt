package app.core

import io.reactivex.functions.Function

/**
 * Maps a list to its first element, or to the given default when the list is empty.
 */
class FirstOrDefault<T>(private val default: T) : Function<List<T>, T> {
    override fun apply(list: List<T>): T = list.firstOrNull() ?: default
}
