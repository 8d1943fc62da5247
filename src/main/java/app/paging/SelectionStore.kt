/*
 * List of selected items that publishes each successful add and remove, and every clear, on
 * changes. Other list operations, such as addAll or set, go straight to the wrapped list without
 * locking or events.
 */
package app.paging

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class SelectionStore<T>(private val list: MutableList<T> = mutableListOf()): MutableList<T> by list {
    val changes: Subject<ChangeType> = PublishSubject.create<ChangeType>()
    override fun add(element: T): Boolean =
            synchronized(list) {
                val success = list.add(element)
                if (success) {
                    // Emitted inside the lock, so events come in the same order as the list
                    // changes.
                    changes.onNext(ChangeType.Insert(element))
                }
                success
            }
    
    override fun remove(element: T): Boolean =
            synchronized(list) {
                val success = list.remove(element)
                if (success) {
                    changes.onNext(ChangeType.Remove(element))
                }
                success
            }
    
    override fun clear() {
        synchronized(list) {
            list.clear()
        }
        // Clear is emitted outside the lock, even when the list was already empty.
        changes.onNext(ChangeType.Clear)
    }

    /** The selected items: the store itself. */
    val selected: List<T>
        get() = this

    /** Selects the item, or takes it out again when it is selected. */
    fun toggleSelection(item: T) {
        // Each toggle emits exactly one Insert or Remove, because contains decides which call
        // runs.
        if (contains(item)) remove(item) else add(item)
    }
}
