/*
 * Dialog button listener whose only effect is to dismiss the dialog it was clicked in. Two shared
 * instances exist; both kinds call dismiss, so choosing one over the other changes nothing.
 */
package app.channel.ui;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The instances hold no per-dialog state, so each can be shared by any number of dialogs.
     */
    public static final DismissDialogClickListener channelInstance = new DismissDialogClickListener(0);
    public static final DismissDialogClickListener passwordInstance = new DismissDialogClickListener(1);
    public final int kind;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any kind other than 0 takes the default branch.
        switch(kind) {
            case 0:
                DismissDialogClickListener.dismissChannelDialog(dialogInterface, i);
                break;
            default:
                DismissDialogClickListener.dismissPasswordDialog(dialogInterface, i);
        }

    }

    public DismissDialogClickListener(int i) {
        this.kind = i;
    }

    private static final void dismissChannelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static final void dismissPasswordDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
