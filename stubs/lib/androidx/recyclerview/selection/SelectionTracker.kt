// Stand-in for androidx.recyclerview:recyclerview-selection (not served): a long press on a list
// item selects it; while something is selected, taps toggle items. Own code over a RecyclerView
// touch listener.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

abstract class SelectionTracker<K> {

    abstract fun addObserver(observer: SelectionObserver<K>)

    abstract fun hasSelection(): Boolean

    /**
     * This stub returns a plain Set copied from its own set, whereas the library returns its
     * Selection<K> type.
     */
    abstract fun getSelection(): Set<K>

    abstract fun clearSelection(): Boolean

    abstract fun isSelected(key: K?): Boolean

    abstract fun select(key: K): Boolean

    abstract fun deselect(key: K): Boolean

    /** Told about every change of the selection. */
    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}

        open fun onSelectionRefresh() {}

        open fun onSelectionChanged() {}

        open fun onSelectionRestored() {}
    }

    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>
    ) {
        /**
         * This stub ignores selectionId and storage, so a selection is never saved or restored and
         * onSelectionRestored is never called. The library keeps them for onSaveInstanceState and
         * onRestoreInstanceState.
         */
        fun build(): SelectionTracker<K> = DefaultSelectionTracker(recyclerView, keyProvider, detailsLookup)
    }
}

private class DefaultSelectionTracker<K>(
    private val recyclerView: RecyclerView,
    private val keyProvider: ItemKeyProvider<K>,
    detailsLookup: ItemDetailsLookup<K>
) : SelectionTracker<K>() {

    private val selection = LinkedHashSet<K>()
    private val observers = ArrayList<SelectionObserver<K>>()

    private val gestures = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            detailsLookup.getItemDetails(e)?.getSelectionKey()?.let { select(it) }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!hasSelection()) return false
            val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
            if (isSelected(key)) deselect(key) else select(key)
            return true
        }
    })

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                gestures.onTouchEvent(e) && hasSelection()
        })
    }

    override fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    override fun hasSelection(): Boolean = selection.isNotEmpty()

    override fun getSelection(): Set<K> = selection.toSet()

    override fun clearSelection(): Boolean {
        if (selection.isEmpty()) return false
        val keys = selection.toList()
        selection.clear()
        keys.forEach { changed(it, false) }
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    override fun isSelected(key: K?): Boolean = key != null && key in selection

    override fun select(key: K): Boolean {
        if (!selection.add(key)) return false
        changed(key, true)
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    override fun deselect(key: K): Boolean {
        if (!selection.remove(key)) return false
        changed(key, false)
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    private fun changed(key: K, selected: Boolean) {
        observers.forEach { it.onItemStateChanged(key, selected) }
        val position = keyProvider.getPosition(key)
        if (position >= 0) recyclerView.adapter?.notifyItemChanged(position)
    }
}
