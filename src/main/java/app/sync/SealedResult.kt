/*
 * Sealed base for sync results; TokenRefreshResult extends it.
 */
package app.sync

sealed class SealedResult
