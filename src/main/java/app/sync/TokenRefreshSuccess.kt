/*
 * A singleton SealedResult case signalling that a token refresh succeeded.
 */
package app.sync

object TokenRefreshSuccess : SealedResult()
