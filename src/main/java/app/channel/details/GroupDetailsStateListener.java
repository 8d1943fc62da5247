/*
 * Reacts to stages of a group channel operation for its owning view model. Kind 0 passes
 * LoadState.NONE to groupType, and kind 1 passes LoadState.DONE. Any other kind hands the value,
 * which must be a Throwable, to the owner's error handler.
 */
package app.channel.details;

import com.quaranix.messenger.android.feature.channel.details.group.LoadState;

import app.errors2.ErrorStateHandler;

public final class GroupDetailsStateListener implements vd.d_2 {
  // Selects which of the callbacks below this instance performs.
  public final int kind;

  public final GroupChannelViewModel owner;

  public GroupDetailsStateListener(GroupChannelViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void d(Object value) {
    switch (kind) {
      case 0:
        owner.groupType.j(LoadState.NONE);
        return;
      case 1:
        owner.groupType.j(LoadState.DONE);
        return;
      default:
        ErrorStateHandler errorStateHandler = owner.errorHandler;
        errorStateHandler.onError((Throwable) value);
        return;
    }
  }
}
