/*
 * Exposes a ViewGroup's children as a lazy sequence that builds a fresh iterator for each
 * traversal.
 */
package app.views

import android.view.View
import android.view.ViewGroup

public val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return ViewChildIterator(this@children)
        }
    }
