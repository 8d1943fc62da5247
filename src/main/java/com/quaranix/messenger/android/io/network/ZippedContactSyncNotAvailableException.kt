package com.quaranix.messenger.android.io.network

/**
 * An exception indicating that zipped contact synchronization is not available.
 */
class ZippedContactSyncNotAvailableException(message: String = "", throwable: Throwable? = null) : Exception(message, throwable)
