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

    private val observers = mutableListOf<AtomicBoolean>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pending = AtomicBoolean(isInitialized)
        observers.add(pending)
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        observers.forEach { it.set(true) }
        super.setValue(value)
    }
}
