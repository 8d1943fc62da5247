/*
 * Funnels SendChannelRead values pushed into sendSubject through SendChannelReadMapper one at a
 * time on the given scheduler, and exposes the result as one shared Flowable.
 */
package app.channel.ui

import app.model.SendChannelRead
import app.core.TimedRetry as RetryWithDelay
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.util.concurrent.TimeUnit
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject

class ChannelReadReceiptSender(
    scheduler: Scheduler,
    val api: CoyoApiInterface,
) {

    val sendSubject = PublishSubject.create<SendChannelRead>()

    /**
     * LATEST keeps only the newest waiting value, and after any error the chain resubscribes 2
     * seconds later.
     */
    val sendStream: Flowable<SendChannelRead> = (
        (
            sendSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(scheduler))
            .concatMap(SendChannelReadMapper(this), 1)
        )
        .retryWhen { errors -> errors.delay(2, TimeUnit.SECONDS) }
    .share()
}
