/*
 * Reacts to the results of channel member admin actions on ChannelMemberActionsViewModel, with the
 * behaviour picked by kind. Even kinds 0, 2 and 4 take a ChannelResponse, ignore its content and
 * post Boolean.FALSE to adminState. Kinds 1 and 3, and every kind above 4, take a Throwable and
 * pass it to the view model's errorHandler without touching adminState.
 */
package app.feature.password;

import app.errors2.ErrorStateHandler;
import com.quaranix.messenger.android.io.model.receive.ChannelResponse;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class ChannelSettingsCallback implements Consumer {
    public final int kind;
    public final ChannelMemberActionsViewModel viewModel;

    public ChannelSettingsCallback(ChannelMemberActionsViewModel channelMemberActionsViewModel, int i) {
        this.kind = i;
        this.viewModel = channelMemberActionsViewModel;
    }

    @Override // vd.Consumer
    public final void accept(Object obj) {
        // Success branches 0, 2 and 4 have the same body, and so do error branches 1, 3 and
        // default, so any kind outside 0 to 4 is treated as an error.
        switch (this.kind) {
            case 0: {
                ChannelMemberActionsViewModel viewModel = this.viewModel;
                ChannelResponse response = (ChannelResponse) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // postValue lets this run off the main thread; LiveData delivers the value on the
                // main thread later, and if several posts arrive before then, only the last one is
                // kept.
                viewModel.adminState.postValue(Boolean.FALSE);
                return;
            }
            case 1: {
                ChannelMemberActionsViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The error path leaves adminState unchanged, so whatever value it held before the
                // failure stays.
                ErrorStateHandler errorStateHandler = viewModel.errorHandler;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                errorStateHandler.onError(error);
                return;
            }
            case 2: {
                ChannelMemberActionsViewModel viewModel = this.viewModel;
                ChannelResponse response = (ChannelResponse) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.adminState.postValue(Boolean.FALSE);
                return;
            }
            case 3: {
                ChannelMemberActionsViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                ErrorStateHandler errorStateHandler = viewModel.errorHandler;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                errorStateHandler.onError(error);
                return;
            }
            case 4: {
                ChannelMemberActionsViewModel viewModel = this.viewModel;
                ChannelResponse response = (ChannelResponse) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.adminState.postValue(Boolean.FALSE);
                return;
            }
            default: {
                ChannelMemberActionsViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                ErrorStateHandler errorStateHandler = viewModel.errorHandler;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                errorStateHandler.onError(error);
                return;
            }
        }
    }
}
