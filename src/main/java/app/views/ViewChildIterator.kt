/*
 * Walks a ViewGroup's children by a live index; remove deletes the last returned child and steps
 * back, so no child is skipped.
 */
package app.views

import android.view.View
import android.view.ViewGroup

public class ViewChildIterator(private val group: ViewGroup) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < group.childCount
    }

    override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
