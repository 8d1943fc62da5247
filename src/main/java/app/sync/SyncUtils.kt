/*
 * Extension helpers for Retrofit responses and LiveData observation. The response helpers log
 * whether a body came from cache or network, read the sort direction from the request's _orderBy
 * query parameter, and test for the last page. Each LiveData helper builds a wrapping observer
 * that gets a reference holder pointing to itself, fills that holder, and only then registers the
 * wrapper.
 */
@file:JvmName("SyncUtils")

package app.sync

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.LiveDataObserver
import app.ui3.ValueHolder
import app.logging.Logger2 as Logger
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.SortDirection
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * Cache is checked first, so a conditional response that has both cache and network parts logs as
 * cache; every branch returns body().
 */
fun <T> Response<T>.unwrapBody() = run {
    val cache = raw().cacheResponse
    val network = raw().networkResponse

    when {
        cache != null -> {
            // Response came from cache
            Logger.log("RESPONSE FROM CACHE")
            body()
        }
        network != null -> {
            // Response came from network
            Logger.log("RESPONSE FROM NETWORK")
            body()
        }
        else -> {
            // Response came from neither cache nor network
            body()
        }
    }
}

fun <T> Response<T>.getSortDirection(): SortDirection {
    val sortParam = raw().request.url.queryParameter("_orderBy")

    // A missing or unmatched parameter falls back to NO_DIRECTION.
    return sortParam?.let { SortDirection.fromAssociatedValue(it) } ?: SortDirection.NO_DIRECTION
}

/**
 * An unsuccessful response is never the last page; on success, a null body makes !! throw.
 */
fun <T> Response<ContentResponse<T>>.isLastPage() =
        let { it.isSuccessful && body()!!.last }

fun <T> LiveData<T>.observeUntilChanged(
        initialValue: T,
        observer: Observer<in T>
) {
    val observerRef = ValueHolder()
    val liveDataObserver = LiveDataObserver(
            observer,
            initialValue,
            this,
            observerRef
    )
    // The holder is filled after construction because the wrapper cannot refer to itself before it
    // exists.
    observerRef.value = liveDataObserver

    this.observeForever(liveDataObserver)
}

fun <T> LiveData<T>.observeDistinct(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<in T>
) {
    val observerRef = Ref.ObjectRef<OneShotObserver>()
    val oneShotObserver = OneShotObserver(observer, this, observerRef, 0)
    observerRef.element = oneShotObserver

    this.observe(lifecycleOwner, oneShotObserver)
}

fun <T> LiveData<T>.observeDistinctForever(
        observer: Observer<in T>
) {
    val observerRef = Ref.ObjectRef<OneShotObserver>()
    val oneShotObserver = OneShotObserver(observer, this, observerRef, 0)
    observerRef.element = oneShotObserver

    this.observeForever(oneShotObserver)
}
