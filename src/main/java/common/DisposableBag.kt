package common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * Holds the Rx subscriptions of a screen or view model so they can be cleared together.
 * initialCapacity only sizes the first storage.
 */
class DisposableBag @JvmOverloads constructor(initialCapacity: Int = 0) : Disposable, DisposableContainer {

    private val disposables = CompositeDisposable()

    override fun add(d: Disposable): Boolean = disposables.add(d)

    override fun remove(d: Disposable): Boolean = disposables.remove(d)

    override fun delete(d: Disposable): Boolean = disposables.delete(d)

    fun clear() = disposables.clear()

    fun size(): Int = disposables.size()

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
