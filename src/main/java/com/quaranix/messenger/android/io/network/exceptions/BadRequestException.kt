/*
 * Exception that carries only the message it is built with.
 */
package com.quaranix.messenger.android.io.network.exceptions

class BadRequestException(message: String) : RuntimeException(message)
