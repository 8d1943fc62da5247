/*
 * Exception for a failed zipped contact sync, with an optional message and cause.
 */
package com.quaranix.messenger.android.io.network

class ZippedContactSyncFailedException(message: String = "", throwable: Throwable? = null) : Exception(message, throwable)
