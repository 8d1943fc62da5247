package app.channel.ui

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Rx error consumers that log what they receive.
 */
object LogConsumers {

    /** Logs the error as a warning. */
    @JvmField
    val WARN: Consumer<Throwable> = Consumer { Timber.w(it) }
}
