// Stand-in for androidx.recyclerview:recyclerview-selection (not served): maps list positions to
// selection keys and back. Own code.
package androidx.recyclerview.selection

abstract class ItemKeyProvider<K>(val scope: Int) {

    abstract fun getKey(position: Int): K?

    abstract fun getPosition(key: K): Int

    companion object {
        /** Keys can be found for every position of the adapter. */
        const val SCOPE_MAPPED = 0

        /** Keys can be found only for the positions currently laid out. */
        const val SCOPE_CACHED = 1
    }
}
