package com.quaranix.messenger.android.feature.settings

import kotlinx.coroutines.CancellationException

/**
 * Cancels the app lock's time-out loop once the app has been locked for inactivity.
 */
object TimeoutException : CancellationException("Timeout occurred")
