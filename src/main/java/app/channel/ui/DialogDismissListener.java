/*
 * Clears the contact adapter's selection whenever a dialog is dismissed; ChannelObserver attaches
 * it to the delete confirmation, so any way of closing that dialog drops the selection.
 */
package app.channel.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MessagesActivityBase owner;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MessagesActivityBase channelFragment = owner;
        Intrinsics.checkNotNullParameter(channelFragment, "this$0");
        channelFragment.getContactAdapter().clearSelection();
    }

    public DialogDismissListener(MessagesActivityBase channelFragment) {
        this.owner = channelFragment;
    }
}
