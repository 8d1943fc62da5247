package app.sync

/**
 * Carries no state; every use shares this single instance.
 */
internal object TokenRefreshResult2 : SealedResult()
