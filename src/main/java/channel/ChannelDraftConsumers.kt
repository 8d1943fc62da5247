package channel

import io.reactivex.functions.Consumer
import timber.log.Timber

/** Rx consumers shared by the channel draft subscriptions. */
object ChannelDraftConsumers {
    /** Logs a failed draft save; the subscription ends with it. */
    @JvmField
    val onError: Consumer<Throwable> = Consumer { Timber.e(it) }
}
