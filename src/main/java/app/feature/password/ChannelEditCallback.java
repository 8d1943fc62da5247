/*
 * Handles the two outcomes of a channel-details edit for ChannelDetailsExtendedViewModel, with one
 * instance per outcome chosen by kind. Kind 0 receives the success value, a Unit that goes unused,
 * and sets memberState to EditState.NONE. Any other kind receives a Throwable, passes it to the
 * view model's error handler and then sets memberState to EditState.EDITING.
 */
package app.feature.password;

import app.errors2.ErrorStateHandler;
import com.quaranix.messenger.android.feature.channel.details.EditState;
import if_.Intrinsics;
import ue.Unit;
import vd.Consumer;

public final class ChannelEditCallback implements Consumer {
    public final int kind;
    public final ChannelDetailsExtendedViewModel viewModel;

    public ChannelEditCallback(ChannelDetailsExtendedViewModel channelDetailsExtendedViewModel, int i) {
        this.kind = i;
        this.viewModel = channelDetailsExtendedViewModel;
    }

    @Override // vd.Consumer
    public final void accept(Object obj) {
        // Kind is fixed at construction: 0 is the success branch, and every other value falls to
        // the error branch.
        switch (this.kind) {
            case 0: {
                ChannelDetailsExtendedViewModel viewModel = this.viewModel;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.memberState.j(EditState.NONE);
                return;
            }
            default: {
                ChannelDetailsExtendedViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                ErrorStateHandler errorStateHandler = viewModel.getErrorHandler();
                Intrinsics.checkNotNullExpressionValue(error, "it");
                errorStateHandler.onError(error);
                viewModel.memberState.j(EditState.EDITING);
                return;
            }
        }
    }
}
