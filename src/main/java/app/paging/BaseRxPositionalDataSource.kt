/*
 * Paged data source that loads windows of items from subclass Observables on dbScheduler.
 * loadInitial blocks for its first page and checks its size against count(), invalidating on a
 * mismatch, while loadRange loads asynchronously. isLoading is true while a fetch runs.
 * subscribeInvalidation must be called so that a later dataSourceChanged emission invalidates the
 * source, and the invalidated callback then clears every subscription. Any instance pushed into
 * the shared instances subject is invalidated.
 */
package app.paging

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import app.errors2.ErrorStateHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

@SuppressLint("RxJava2SubscribeMissingOnError")
abstract class BaseRxPositionalDataSource<T : ListItem<*>>(
        private val errorHandler: ErrorStateHandler,
        private val mainScheduler: Scheduler,
        private val dbScheduler: Scheduler
): PositionalDataSource<T>() {
    companion object {
        val instances: PublishSubject<BaseRxPositionalDataSource<*>> = PublishSubject.create<BaseRxPositionalDataSource<*>>()
        /**
         * Subscribed when the companion is first used and never disposed, so emitting a source
         * here always invalidates it.
         */
        val instancesSubscription = instances.subscribe { it.invalidate() }
    }
    
    private val disposables = CompositeDisposable()
    val isLoading = MutableLiveData<Boolean>()
    
    /**
     * Clears pending loads and the change subscription, then unregisters itself so it runs once
     * per invalidation.
     */
    private val onInvalidated: () -> Unit = {
        disposables.clear()
        removeInvalidatedCallback(onInvalidated)
    }
    
    abstract fun count(): Int
    abstract fun fetchRange(startPosition: Long, loadSize: Long): Observable<List<T>>
    abstract fun dataSourceChanged(): Observable<Unit>
    
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        val count = count()
        
        // An empty source answers at once with no items, position 0 and total 0, without fetching.
        if (count == 0) {
            return callback.onResult(emptyList(), 0, 0)
        }
        
        val correctFirstLoadPos = computeInitialLoadPosition(params, count)
        // Clamps the page to the rows left: count 50, start 40 and requested 20 give a load size
        // of 10.
        val correctLoadSize = Math.min(count - correctFirstLoadPos, params.requestedLoadSize)
        
        isLoading.postValue(true)
        val list = fetchRange(correctFirstLoadPos.toLong(), correctLoadSize.toLong())
                .subscribeOn(dbScheduler)
                .blockingFirst()
        isLoading.postValue(false)
        // A result of another size is not delivered; the source is invalidated instead.
        if (list.size == correctLoadSize) {
            callback.onResult(list, correctFirstLoadPos, count)
        } else {
            invalidate()
        }
    }
    
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        // using ties isLoading to the fetch: true on subscribe, false when it completes, errors or
        // is disposed.
        disposables += Observable.using({
            isLoading.postValue(true)
        }, {
            fetchRange(params.startPosition.toLong(), params.loadSize.toLong())
        }, {
            isLoading.postValue(false)
        }).subscribe({ callback.onResult(it) }, errorHandler::onError)
    }
    
    /**
     * Without this call, data changes never invalidate the source and the invalidated callback
     * never clears disposables; take(1) ends the subscription after one invalidation.
     */
    fun subscribeInvalidation() {
        addInvalidatedCallback(onInvalidated)
        
        // the first emission is the current state; only a later change invalidates
        disposables += dataSourceChanged()
                .skip(1)
                .take(1)
                .subscribeOn(mainScheduler)
                .subscribe({ invalidate() }, errorHandler::onError)
    }
}
