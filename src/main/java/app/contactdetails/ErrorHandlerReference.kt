/*
 * Passes a throwable straight to this handler's onError and adds no handling of its own.
 */
package app.contactdetails

import app.errors2.ErrorStateHandler

fun ErrorStateHandler.ErrorHandlerReference(it: Throwable) {
    this@ErrorHandlerReference.onError(it)
}
