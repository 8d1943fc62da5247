/*
 * Click handler bound to a FragmentHolder whose get() must yield a MessagesActivityBase. Mode 0
 * finishes that activity and hides the soft keyboard from the clicked view; any other mode calls
 * its onInitialize.
 */
package app.channel.ui;

import android.view.View;

import holder.FragmentHolder;

import app.ui3.ViewExtensionsKt;

import runtime.Intrinsics;

public final class ClickListener implements View.OnClickListener {
  public final FragmentHolder receiver;
  public final int mode;
  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        FragmentHolder receiver = this.receiver;
        Intrinsics.checkNotNullParameter(receiver, "$this_with");
        ((MessagesActivityBase) receiver.get()).finish();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ViewExtensionsKt.hideKeyboard(view);
        return;
      }
      // Every mode other than 0 reaches this branch.
      default: {
        FragmentHolder receiver = this.receiver;
        Intrinsics.checkNotNullParameter(receiver, "$this_with");
        ((MessagesActivityBase) receiver.get()).onInitialize();
      }
    }
  }

  public ClickListener(FragmentHolder receiver, int i) {
    this.mode = i;
    this.receiver = receiver;
  }
}
