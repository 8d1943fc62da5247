package com.quaranix.messenger.android.io.network

/**
 * An upload could not be completed.
 */
class UploadFailedException : Exception()
