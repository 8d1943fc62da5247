package app.channel.ui;

import android.content.DialogInterface;

/**
 * The delete confirmation cancelled (back or an outside tap): the messages picked for deletion
 * are no longer selected.
 */
public final class AuthorClickListener implements DialogInterface.OnCancelListener {
    public final MessagesActivityBase owner;

    public AuthorClickListener(MessagesActivityBase channelFragment) {
        this.owner = channelFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        owner.getContactAdapter().clearSelection();
    }
}
