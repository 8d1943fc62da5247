// Stand-in for androidx.recyclerview:recyclerview-selection (not served): finds the list item
// under a touch. Own code.
package androidx.recyclerview.selection

import android.view.MotionEvent

abstract class ItemDetailsLookup<K> {

    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?

    /** Position and selection key of one list item. */
    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int

        abstract fun getSelectionKey(): K?
    }
}
