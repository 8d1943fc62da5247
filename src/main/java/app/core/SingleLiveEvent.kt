package app.core

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Event LiveData that can also forward other sources: each value set here reaches every observer
 * registered at that time once; an observer added later gets the latest value once on start.
 */
class SingleLiveEvent<T> : MediatorLiveData<T>() {

    private val observers = mutableListOf<PendingObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pending = PendingObserver(observer, AtomicBoolean(isInitialized))
        observers.add(pending)
        super.observe(owner, pending)
    }

    /** The observer given to observe is registered wrapped, so its wrapper is what gets removed. */
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val pending = observers.firstOrNull { it === observer || it.observer === observer }
        if (pending == null) {
            super.removeObserver(observer)
        } else {
            observers.remove(pending)
            super.removeObserver(pending)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        observers.forEach { it.pending.set(true) }
        super.setValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<in T>, val pending: AtomicBoolean) : Observer<T> {
        override fun onChanged(value: T) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
