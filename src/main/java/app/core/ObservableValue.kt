package app.core

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.observers.CallbackObserver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One-shot LiveData: a value set here is delivered to observers once; a new observer does not get
 * an already delivered value again.
 */
class ObservableValue<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        super.observe(owner, CallbackObserver(this, observer as Observer<Any?>))
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
