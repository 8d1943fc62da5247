/*
 * Four shared consumers, picked by id, take values from reactive streams: id 0 sends the Throwable
 * it receives to Logger2.logError, and ids 1 to 3 only cast the value they receive.
 */
package app.channel.ui;

import com.quaranix.messenger.android.feature.channel.GroupChannelActivity;

import com.quaranix.messenger.android.io.firebase.CoyoFirebaseMessagingService;

import app.model.AttachmentUpload;

import lang.Unit;

import log.Logger2;

import reactive.Consumer;

public final class ChannelPredicate implements Consumer {
  public final int id;
  public static final ChannelPredicate ACTION_ONE = new ChannelPredicate(0);
  public static final ChannelPredicate ACTION_TWO = new ChannelPredicate(1);
  public static final ChannelPredicate ACTION_THREE = new ChannelPredicate(2);
  public static final ChannelPredicate ACTION_FOUR = new ChannelPredicate(3);

  @Override
  public final void accept(Object obj) {
    // Each branch casts its argument first, so a value of the wrong type for the id throws
    // ClassCastException.
    switch (id) {
      case 0:
        Throwable throwable = (Throwable) obj;
        int i = GroupChannelActivity.MARKER;
        Logger2.logError(throwable);
        return;
      case 1:
        Unit unit = (Unit) obj;
        return;
      case 2:
        retrofit2.p_2 response = (retrofit2.p_2) obj;
        int zero = CoyoFirebaseMessagingService.ZERO;
        return;
      default:
        // Any id other than 0 to 2 lands here, ACTION_FOUR included.
        AttachmentUpload upload = (AttachmentUpload) obj;
    }
  }

  public ChannelPredicate(int i) {
    this.id = i;
  }
}
