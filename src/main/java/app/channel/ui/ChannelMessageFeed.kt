/*
 * Turns a stream of message ids for one channel into mapped results that a dispatcher then
 * handles. Ids pushed into messageIdSubject are mapped by ChannelActionFunction, each result goes
 * to CallbackDispatcher, and errors go to ModelErrorHandler with the error handler.
 */
package app.channel.ui

import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.ReplaySubject
import app.chat.storage.SessionPreferences
import app.database.dao.MessageDaoWrapper
import app.dispatch.CallbackDispatcher
import app.errors2.ErrorStateHandler

class ChannelMessageFeed(
    val channelId: String,
    val messageDaoWrapper: MessageDaoWrapper,
    val sharedPreferences: SessionPreferences,
    val scroller: MessagesController,
    errorHandler: ErrorStateHandler
) {
    /**
     * The 16 is only a capacity hint that sizes the initial buffer; it does not bound how many ids
     * are replayed.
     */
    val messageIdSubject: ReplaySubject<String> = ReplaySubject.create(16)

    // Each emitted message id is mapped and dispatched; failures are passed to the error handler.
    val subscription: Disposable = messageIdSubject.flatMap(ChannelActionFunction(this) as io.reactivex.functions.Function<String, io.reactivex.Observable<Any>>, false, Int.MAX_VALUE)
        .doOnNext(CallbackDispatcher(this))
        .subscribe(
            Functions.emptyConsumer(), ModelErrorHandler(errorHandler, 1))
}
