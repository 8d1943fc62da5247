package app.channel.ui

import app.chat.storage.SessionPreferences
import app.database.dao.MessageDaoWrapper
import app.dispatch.CallbackDispatcher
import app.errors2.ErrorStateHandler

/**
 * Holds the dependencies the message id stream needs; the mapper and dispatcher receive this
 * instance, so its properties must be set before the subscription below starts.
 */
class ChannelMessageFeed(
    val channelId: String,
    val messageDaoWrapper: MessageDaoWrapper,
    val sharedPreferences: SessionPreferences,
    val scroller: MessagesController,
    errorHandler: ErrorStateHandler
) {
    /**
     * Buffer sized for 16 ids up front; further ids still queue.
     */
    val messageIdSubject: qe.c_2<String> = qe.c_2(qe.c_2.c_3<String>(16))

    // Each emitted message id is mapped and dispatched; failures are passed to the error handler.
    val subscription: sd.c_2 = messageIdSubject.n(MessageIdMapper(this), false, Int.MAX_VALUE)
        .l(CallbackDispatcher(this), xd.a_2.d, xd.a_2.c, xd.a_2.c)
        .v(
            xd.a_2.d, ModelErrorHandler(errorHandler, 1), xd.a_2.c, xd.a_2.d)
}
