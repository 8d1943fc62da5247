/*
 * A plain Exception, not a RuntimeException, that carries only a message.
 */
package com.quaranix.messenger.android.io.persistence

class DbException(message: String) : Exception(message)
