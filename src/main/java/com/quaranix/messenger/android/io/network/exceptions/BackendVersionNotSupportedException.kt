package com.quaranix.messenger.android.io.network.exceptions

/**
 * The backend's major version is older than the app supports.
 */
object BackendVersionNotSupportedException : Exception() {
    val instance: BackendVersionNotSupportedException get() = this
}
