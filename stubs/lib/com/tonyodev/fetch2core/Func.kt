// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2core

/** A callback with a result. */
fun interface Func<in R> {
    fun call(result: R)
}
