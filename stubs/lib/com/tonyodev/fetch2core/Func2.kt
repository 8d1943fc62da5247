// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2core

/** A callback with a result that may be missing. */
fun interface Func2<in R> {
    fun call(result: R?)
}
