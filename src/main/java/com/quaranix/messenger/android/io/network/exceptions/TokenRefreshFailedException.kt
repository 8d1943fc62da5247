package com.quaranix.messenger.android.io.network.exceptions

import java.io.IOException

/**
 * Refreshing the OAuth access token failed; the user is logged out.
 */
object TokenRefreshFailedException : IOException()
