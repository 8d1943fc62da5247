package app.channel.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Objects;

/**
 * kind 0 confirms an update and kind 1 cancels a pending deletion; any value other than 0 cancels.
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
     * With a blank stored link, an already-completed operation is used instead, so no update runs.
     * The update-state observer and the dismiss still happen.
     */
    private static final void confirmUpdate(MessagesActivityBase channelFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(channelFragment, "this$0");
        ChannelViewModel viewModel = channelFragment.getViewModel();
        String channelId = channelFragment.getChannelId();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        String link = viewModel.sharedPrefsStorage.getLink();
        pd.a_2 completable;
        if (!StringsKt.isBlank(link)) {
            completable = new ae.k_2<>(new ChannelUpdateSupplier(viewModel, 1), new ChannelUpdateFunction(viewModel, channelId, link, 1), new ChannelUpdateDisposer(viewModel, channelId), true);
        } else {
            completable = ae.d_2.e;
        }

        Intrinsics.checkNotNullExpressionValue(completable, "with(sharedPrefsStorage.\u2026able.complete()\n    }\n  }");
        // Completion is ignored and errors are only logged, so a failed update never surfaces in
        // the dialog.
        completable.f(NoOpAction2.INSTANCE, ErrorLogConsumer.logInstance);
        // Observes with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        channelFragment.getViewModel().updateState.f(channelFragment, new FooterListener(channelFragment, 16));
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
