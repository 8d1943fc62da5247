package com.quaranix.messenger.android.io.network.exceptions

/**
 * A link's target module is not supported by the app.
 */
class ModuleNotSupportedException : Exception()
