/*
 * Callable that, for either id, calls j(Boolean.TRUE) on the owner's scrollToBottom and returns
 * Unit.INSTANCE as the call's result.
 */
package app.channel.ui;

import java.util.concurrent.Callable;

import runtime.Intrinsics;

import lang.Unit;

public final class ValueCallable implements Callable {
  public final int id;
  public final ChannelViewModel owner;
  @Override
  public final Object call() {
    switch (id) {
      case 0:
        ChannelViewModel channelViewModel = this.owner;
        // The owner must be non-null; the check throws before scrollToBottom is touched.
        Intrinsics.checkNotNullParameter(channelViewModel, "this$0");
        channelViewModel.scrollToBottom.j(Boolean.TRUE);
        return Unit.INSTANCE;
      default:
        ChannelViewModel channelViewModel2 = this.owner;
        Intrinsics.checkNotNullParameter(channelViewModel2, "this$0");
        channelViewModel2.scrollToBottom.j(Boolean.TRUE);
        return Unit.INSTANCE;
    }
  }

  public ValueCallable(ChannelViewModel owner, int id) {
    this.id = id;
    this.owner = owner;
  }
}
