package com.garranor.viewbindingdelegate.impl

import androidx.lifecycle.k_2
import androidx.lifecycle.w_2

/**
 * Both lifecycle callbacks throw unconditionally, so any lifecycle event delivered to this
 * observer crashes.
 */
@Suppress("unused")
private class FragmentLifecycleObserver : k_2 {
    override fun c(owner: w_2) {
        // The enclosing delegate is absent, so this always fails.
        throw NullPointerException()
    }

    override fun d(owner: w_2) {
        // The enclosing delegate is absent, so this always fails.
        throw NullPointerException()
    }
}
