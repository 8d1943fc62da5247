package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A [LinearLayoutManager] which does not scroll at all if the user tries to scroll.
 */
internal class NonScrollingLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Both overrides return false, so neither axis ever reports it can scroll and user drags are
     * ignored.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
