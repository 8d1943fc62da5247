package com.quaranix.messenger.android.io.network.exceptions

/**
 * The requested host or resource was not found.
 */
class NotFoundException : Exception()
