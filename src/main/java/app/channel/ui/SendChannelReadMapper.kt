package app.channel.ui

import app.model.SendChannelRead
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Marks the channel of each read receipt as read by the user on the server; the receipt is passed
 * on once the server took it.
 */
class SendChannelReadMapper(private val sender: ChannelReadReceiptSender) : Function<SendChannelRead, Publisher<SendChannelRead>> {
    override fun apply(read: SendChannelRead): Publisher<SendChannelRead> =
        sender.api.markChannelRead(read.contactId, read.channelId)
            .map { read }
            .toFlowable()
}
