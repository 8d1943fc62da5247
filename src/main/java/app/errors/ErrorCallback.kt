package app.errors

/**
 * Callback for errors.
 */
interface ErrorCallback {
    /**
     * Called when an error occurs.
     *
     * @param throwable The exception that occurred.
     */
    fun onError(throwable: Throwable)
}
