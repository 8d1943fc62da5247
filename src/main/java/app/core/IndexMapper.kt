package app.core

/**
 * Maps the values of a fixed set (menu actions) to and from an int index, e.g. a menu item id.
 */
interface IndexMapper<T> {
    fun fromIndex(i: Int): T

    fun toIndex(e: T): Int
}
