/*
 * Events SelectionStore emits: one item added, one item removed, or everything cleared.
 */
package app.paging

sealed class ChangeType {
    object Clear : ChangeType()
    class Insert<T>(val item: T) : ChangeType()
    class Remove<T>(val item: T) : ChangeType()
}
