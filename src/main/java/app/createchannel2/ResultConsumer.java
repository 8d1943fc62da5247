/*
 * An RxJava consumer for the channel-creation view model, with type choosing how each value is
 * handled. Type 0 takes a Unit and posts the Idle state. Type 1 converts a ChannelResponse into a
 * channel and posts ChannelCreated. Any other type hands a Throwable to the view model's error
 * handler. State changes go through postValue on the view model's state.
 */
package app.createchannel2;

import app.errors2.ErrorStateHandler;

import com.quaranix.messenger.android.io.model.receive.ChannelResponse;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ResultConsumer implements io.reactivex.functions.Consumer<Object> {
   public final int type;
   public final CreateChannelViewModel owner;

   public ResultConsumer(CreateChannelViewModel owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch (this.type) {
         case 0:
            CreateChannelViewModel viewModel = this.owner;
            Unit unit = (Unit)value;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            viewModel.getState().postValue(CreateChannelState.Idle.INSTANCE);
            break;
         case 1:
            viewModel = this.owner;
            ChannelResponse response = (ChannelResponse)value;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            // The user id from shared-prefs storage is passed to toChannel together with the
            // response.
            viewModel.getState().postValue(new CreateChannelState.ChannelCreated(response.toChannel(viewModel.getSharedPrefsStorage().getUserId())));
            break;
         default:
            viewModel = this.owner;
            Throwable error = (Throwable)value;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            ErrorStateHandler errorHandler = viewModel.getErrorHandler();
            // Throws if the emitted error is null, before the handler sees it.
            Intrinsics.checkNotNullExpressionValue(error, "it");
            errorHandler.handle(error);
      }

   }
}
