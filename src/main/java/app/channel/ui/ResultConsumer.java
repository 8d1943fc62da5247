/*
 * Consumer tied to a ChannelViewModel, built with an id that chooses between a completion action
 * and error reporting.
 */
package app.channel.ui;

import app.errors2.ErrorStateHandler;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

/**
 * Id 0 treats the value as Unit and passes Boolean.FALSE to scrollToBottom.postValue. Every other id
 * forwards a Throwable to errorHandler.
 */
public final class ResultConsumer implements Consumer {
  public final int id;
  public final ChannelViewModel owner;

  @Override
  public final void accept(Object obj) {
    switch (id) {
      case 0:
        ChannelViewModel channelViewModel = owner;
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(channelViewModel, "this$0");
        // postValue allows this to run on a background thread; LiveData delivers the FALSE on the
        // main thread later.
        channelViewModel.getScrollToBottom().postValue(Boolean.FALSE);
        return;
      default:
        ChannelViewModel channelViewModel2 = owner;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(channelViewModel2, "this$0");
        ErrorStateHandler errorHandler = channelViewModel2.getErrorHandler();
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        // The Intrinsics check above throws if the stream passes a null throwable, so onError
        // never receives null.
        errorHandler.onError(throwable);
    }
  }

  public ResultConsumer(ChannelViewModel channelViewModel, int i) {
    this.id = i;
    this.owner = channelViewModel;
  }
}
