/*
 * A static logging facade: each method forwards its message or throwable unchanged to Timber at a
 * fixed level. log, d and debug log at debug level, i and info at info, warn at warn, and e, error
 * and logError at error. @JvmStatic lets Java callers skip INSTANCE.
 */
package app.logging

import timber.log.Timber

/**
 * The app's static logger: every call goes to the Timber trees planted at start-up.
 */
object Logger2 {

    @JvmStatic
    fun log(message: String?) {
        // Timber drops a null message when there is no throwable.
        Timber.d(message)
    }

    @JvmStatic
    fun d(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun d(throwable: Throwable) {
        Timber.d(throwable)
    }

    @JvmStatic
    fun debug(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun i(message: String) {
        Timber.i(message)
    }

    @JvmStatic
    fun info(message: String) {
        Timber.i(message)
    }

    @JvmStatic
    fun e(message: String, vararg args: Any?) {
        // When args are given, Timber formats message with them, so a percent sign in message is
        // read as a format specifier.
        Timber.e(message, *args)
    }

    @JvmStatic
    fun warn(message: String) {
        Timber.w(message)
    }

    @JvmStatic
    fun warn(throwable: Throwable) {
        Timber.w(throwable)
    }

    @JvmStatic
    fun error(message: String) {
        Timber.e(message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    @JvmStatic
    fun logError(message: String) {
        Timber.e(message)
    }
}
