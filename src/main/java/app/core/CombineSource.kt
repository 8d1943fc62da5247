package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combines this LiveData with [other]: every emission of either source is passed, together with
 * the latest value of the other one (null until it has emitted), through [combine].
 */
fun <A, B, R> LiveData<A>.combineTripleSource(other: LiveData<B>, combine: (A?, B?) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(this@combineTripleSource) { value = combine(it, other.value) }
        addSource(other) { value = combine(this@combineTripleSource.value, it) }
    }
