package app.core

/**
 * IndexMapper over a map of index to value; toIndex looks the value up in the same map.
 * An index or value that is not in the map throws NoSuchElementException.
 */
class IndexMap<T>(private val values: Map<Int, T>) : IndexMapper<T> {

    override fun fromIndex(i: Int): T = values.getValue(i)

    override fun toIndex(e: T): Int = values.entries.first { it.value == e }.key
}
