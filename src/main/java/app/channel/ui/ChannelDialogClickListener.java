package app.channel.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Objects;

/**
 * kind 0 confirms leaving the channel and kind 1 cancels a pending deletion; any value other than 0 cancels.
 */
public final class ChannelDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MessagesActivityBase owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch(kind) {
            case 0:
                ChannelDialogClickListener.confirmUpdate(owner, dialogInterface, i);
                break;
            default:
                ChannelDialogClickListener.cancelDeletion(owner, dialogInterface, i);
        }

    }

    public ChannelDialogClickListener(MessagesActivityBase channelFragment, int i) {
        this.kind = i;
        this.owner = channelFragment;
    }

    /**
     * Leaves the channel (the confirmation's positive button); with no signed-in user id nothing is
     * sent. The dialog is dismissed either way.
     */
    private static final void confirmUpdate(MessagesActivityBase channelFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(channelFragment, "this$0");
        ChannelViewModel viewModel = channelFragment.getViewModel();
        String channelId = channelFragment.getChannelId();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        String link = viewModel.getSharedPrefsStorage().getUserId();
        io.reactivex.Completable completable;
        if (!StringsKt.isBlank(link)) {
            completable = io.reactivex.Completable.fromAction(() -> new ActionConsumer(viewModel, channelId).accept(null));
        } else {
            completable = io.reactivex.Completable.complete();
        }

        Intrinsics.checkNotNullExpressionValue(completable, "with(sharedPrefsStorage.\u2026able.complete()\n    }\n  }");
        // Completion is ignored and errors are only logged, so a failed update never surfaces in
        // the dialog.
        completable.subscribe(NoOpRxAction.INSTANCE, ErrorLogConsumer.logInstance);
        // Observes with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        // The screen closes once the channel no longer lists the user (onChannelLoaded).
        dialogInterface.dismiss();
    }

    private static final void cancelDeletion(MessagesActivityBase channelFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(channelFragment, "this$0");
        // Clearing the selection keeps messages highlighted for deletion from staying selected
        // after cancel.
        channelFragment.getContactAdapter().clearSelection();
        dialogInterface.dismiss();
    }
}
