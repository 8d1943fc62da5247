package com.quaranix.messenger.android.io.network

/**
 * An upload could not be completed; fileName names the file that failed.
 */
class UploadFailedException(val fileName: String? = null) : Exception()
