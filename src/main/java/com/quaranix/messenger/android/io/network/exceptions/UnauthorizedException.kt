/*
 * A RuntimeException that holds the message it is built with and nothing else.
 */
package com.quaranix.messenger.android.io.network.exceptions

class UnauthorizedException(
  message: String,
) : RuntimeException(message)
