/*
 * Releases an EventTrigger lock when a LifecycleOwner passes one of the given events, then stops
 * listening. It registers itself on construction and routes every annotated callback to
 * handleEvent. It remembers the last state it saw, so only a real state change counts.
 */
package com.quaranix.messenger.android.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import app.events.EventTrigger

class ClickLockReleaser(
    private val clickLock: EventTrigger,
    private val lifecycleOwner: LifecycleOwner,
    private val releaseOn: List<Lifecycle.Event>
) : LifecycleObserver {

    /**
     * Starts at the owner's state at construction, so the first callback compares against that
     * state.
     */
    private var currentState: Lifecycle.State = lifecycleOwner.lifecycle.currentState

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    // releases the click lock and stops observing once the state changed on one of the release events
    private fun handleEvent(event: Lifecycle.Event) {
        // Both must hold. With releaseOn [ON_RESUME], a resume that moves STARTED to RESUMED
        // releases the lock; ON_PAUSE never does.
        if (lifecycleOwner.lifecycle.currentState != currentState && releaseOn.contains(event)) {
            clickLock.release()
            lifecycleOwner.lifecycle.removeObserver(this)
        }
        // Recorded even when nothing is released, so the next call compares against this state.
        currentState = lifecycleOwner.lifecycle.currentState
    }

    /**
     * Runs for every event besides its specific handler. It passes ON_ANY, which releases only if
     * releaseOn lists ON_ANY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny() {
        handleEvent(Lifecycle.Event.ON_ANY)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        handleEvent(Lifecycle.Event.ON_CREATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        handleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        handleEvent(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        handleEvent(Lifecycle.Event.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        handleEvent(Lifecycle.Event.ON_STOP)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun removeObserver() {
        handleEvent(Lifecycle.Event.ON_DESTROY)
        // Removes itself on destroy whether or not the lock was released.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
