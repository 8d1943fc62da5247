package com.garranor.viewbindingdelegate.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Both lifecycle callbacks throw unconditionally, so any lifecycle event delivered to this
 * observer crashes.
 */
@Suppress("unused")
private class FragmentLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // The enclosing delegate is absent, so this always fails.
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The enclosing delegate is absent, so this always fails.
        throw NullPointerException()
    }
}
