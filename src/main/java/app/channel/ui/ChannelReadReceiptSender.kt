package app.channel.ui

import app.model.SendChannelRead
import app.rx.RetryWithDelay
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.util.concurrent.TimeUnit

/**
 * Sends channel-read receipts from a subject, retrying failures every two seconds.
 */
class ChannelReadReceiptSender(
    scheduler: pd.n_2,
    val api: CoyoApiInterface,
) {

    val sendSubject = qe.b_2<SendChannelRead>()

    val sendStream: pd.d_2<SendChannelRead> = be.f0_2(
        de.b_2(
            sendSubject
                .z(5)
                .n(scheduler),
            SendChannelReadMapper(this), 1, 2
        ),
        RetryWithDelay(2, TimeUnit.SECONDS, -1)
    ).o()
}
